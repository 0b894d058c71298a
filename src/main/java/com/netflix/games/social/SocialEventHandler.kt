/*
 * What a game (or the SDK's relay) is told when the signed-in player's social graph changes:
 * friends added or removed, a friend's presence, players blocked or unblocked.
 */
package com.netflix.games.social

import com.netflix.games.player.profiles.Profile

interface SocialEventHandler {
    fun onFriendAdded(friend: Profile) {}
    fun onFriendRemoved(friend: Profile) {}
    fun onPresenceUpdated(presence: PresenceInfo) {}
    fun onBlockAdded(profile: Profile) {}
    fun onBlockRemoved(profile: Profile) {}
}
