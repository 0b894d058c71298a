/*
 * The social switches the event relay checks before passing friend, presence and block events on,
 * and (isSocialUiEnabled) whether the menu opens the social panels through SocialUiNavigator: on
 * while social runs.
 */
package com.netflix.games.social

interface SocialFeatureFlags {
    fun isFriendsEnabled(): Boolean
    fun isBlockingEnabled(): Boolean

    companion object {
        fun isSocialUiEnabled(): Boolean = SocialConfig.isEnabled()
    }
}
