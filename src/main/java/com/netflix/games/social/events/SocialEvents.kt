/*
 * Names for the social events the agent hands on; ReloadTrigger says why the social web page was
 * loaded again.
 */
package com.netflix.games.social.events

object SocialEvents {
    enum class ReloadTrigger {
        PROFILE_CHANGE,
    }
}
