/*
 * Which variant of the in-game menu MenuActivity opens: the discovery home before or after play,
 * or the profile-gate variant before play.
 */
package com.netflix.mediaclient.ui.menu

enum class MenuSettingType {
    DISCOVERY_HOME_PRE_PLAY,
    DISCOVERY_HOME_POST_PLAY,
    DISCOVERY_PROFILE_GATE_PRE_PLAY,
}
