/*
 * Removes a friendship by passing the player entry straight to the database manager, with no
 * checks or mapping before the call.
 */
package com.netflix.games.social.ui.viewmodel

import com.netflix.games.social.db.SocialDatabaseManager
import com.netflix.games.social.db.SocialPlayerEntry

/**
 * Remove friendship.
 * @param databaseManager The database manager.
 * @param player The player.
 */
private suspend fun removeFriendship(
    databaseManager: SocialDatabaseManager,
    player: SocialPlayerEntry
) {
    databaseManager.removeFriendship(player)
}
