/*
 * Profile gate settings from the ConfigurationAgent: whether the profile gate and the profile menu
 * are to be shown.
 */
package com.netflix.mediaclient.service.user

interface ProfileGateConfig {
    fun shouldShowProfileGate(): Boolean

    fun shouldShowProfileMenu(): Boolean
}
