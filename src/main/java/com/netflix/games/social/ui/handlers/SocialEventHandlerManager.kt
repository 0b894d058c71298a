/*
 * Relays social events to every registered handler after checking a feature flag and recording the
 * change in the social store. Each callback checks its flag, logs, updates the store, then
 * forwards the same object to each handler, so the store is current before any handler runs.
 * Friend and presence events depend on the friends flag, and block events depend on the blocking
 * flag; when a flag is off, neither the store nor any handler is touched.
 */
package com.netflix.games.social.ui.handlers

import com.netflix.games.player.profiles.Profile
import com.netflix.games.social.PresenceInfo
import com.netflix.games.social.SocialEventHandler
import com.netflix.games.social.SocialFeatureFlags
import com.netflix.games.social.store.SocialStore
import com.netflix.mediaclient.Log
import java.util.concurrent.ConcurrentHashMap

class SocialEventHandlerManager(
    private val game: SocialStore,
    private val socialManager: SocialFeatureFlags,
) : SocialEventHandler {
    private val tag = "nf_social_event_handler_manager"
    /**
     * Built on ConcurrentHashMap.newKeySet, so handlers can register or unregister from other
     * threads while a dispatch iterates; adding the same handler twice keeps one entry.
     */
    private val handlers: MutableSet<SocialEventHandler> = ConcurrentHashMap.newKeySet()

    fun register(socialEventHandler: SocialEventHandler) {
        Log.d(tag, "registerSocialEventHandler")
        handlers.add(socialEventHandler)
    }

    fun unregister(socialEventHandler: SocialEventHandler) {
        handlers.remove(socialEventHandler)
    }

    override fun onFriendAdded(friendInfo: Profile) {
        if (socialManager.isFriendsEnabled()) {
            Log.d(
                tag,
                "sending onFriendAdded (${friendInfo.handle}) event to game (${handlers.size})",
            )
            // The store is updated first, so a handler that reads it already sees the new friend.
            game.addFriend(friendInfo.playerId)
            handlers.forEach {
                it.onFriendAdded(friendInfo)
            }
        }
    }

    override fun onFriendRemoved(friendInfo: Profile) {
        if (socialManager.isFriendsEnabled()) {
            Log.d(
                tag,
                "sending onFriendRemoved (${friendInfo.handle}) event to game (${handlers.size})",
            )
            game.removeFriend(friendInfo.playerId)
            handlers.forEach {
                it.onFriendRemoved(friendInfo)
            }
        }
    }

    override fun onPresenceUpdated(userPresenceInfo: PresenceInfo) {
        if (socialManager.isFriendsEnabled()) {
            Log.d(
                tag,
                "sending onPresenceUpdated event to game (${handlers.size})",
            )
            // Only the player id and status go to the store, while handlers receive the whole
            // PresenceInfo.
            game.updatePresence(userPresenceInfo.playerId, userPresenceInfo.status)
            handlers.forEach {
                it.onPresenceUpdated(userPresenceInfo)
            }
        }
    }

    override fun onBlockAdded(blockedUserInfo: Profile) {
        if (socialManager.isBlockingEnabled()) {
            Log.d(
                tag,
                "sending onBlockAdded event to game (${handlers.size})",
            )
            game.addBlock(blockedUserInfo.playerId)
            handlers.forEach {
                it.onBlockAdded(blockedUserInfo)
            }
        }
    }

    override fun onBlockRemoved(blockedUserInfo: Profile) {
        if (socialManager.isBlockingEnabled()) {
            Log.d(
                tag,
                "sending onBlockRemoved event to game (${handlers.size})",
            )
            game.removeBlock(blockedUserInfo.playerId)
            handlers.forEach {
                it.onBlockRemoved(blockedUserInfo)
            }
        }
    }
}
