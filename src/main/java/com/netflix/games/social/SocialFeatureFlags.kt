/*
 * The social switches the event relay checks before passing friend, presence and block events on.
 */
package com.netflix.games.social

interface SocialFeatureFlags {
    fun isFriendsEnabled(): Boolean
    fun isBlockingEnabled(): Boolean
}
