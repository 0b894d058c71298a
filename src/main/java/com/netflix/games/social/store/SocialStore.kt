/*
 * The social state the event relay keeps for the game: the friends, the blocked players and each
 * friend's last presence, as the events reported them.
 */
package com.netflix.games.social.store

import com.netflix.games.social.PresenceStatus
import com.netflix.games.social.db.SocialPlayerEntry
import com.netflix.games.social.db.SocialRelationship
import java.util.concurrent.ConcurrentHashMap

class SocialStore {
    val friends: MutableSet<String> = ConcurrentHashMap.newKeySet()
    val blocked: MutableSet<String> = ConcurrentHashMap.newKeySet()
    val presence: MutableMap<String, PresenceStatus> = ConcurrentHashMap()

    fun addFriend(playerId: String) {
        friends.add(playerId)
    }

    fun removeFriend(playerId: String) {
        friends.remove(playerId)
        presence.remove(playerId)
    }

    fun updatePresence(playerId: String, status: PresenceStatus) {
        presence[playerId] = status
    }

    fun addBlock(playerId: String) {
        blocked.add(playerId)
    }

    fun removeBlock(playerId: String) {
        blocked.remove(playerId)
    }

    fun clear() {
        friends.clear()
        blocked.clear()
        presence.clear()
    }

    /** Takes one player's stored entries: the connected ones as friends with their presence, the blocked ones. */
    fun load(entries: List<SocialPlayerEntry>) {
        for (entry in entries) {
            when (entry.relationship) {
                SocialRelationship.CONNECTED -> {
                    friends.add(entry.ucid)
                    presence[entry.ucid] = entry.presence
                }
                SocialRelationship.BLOCKED -> blocked.add(entry.ucid)
                else -> Unit
            }
        }
    }
}
