/*
 * Applies an unblock for one player entry through the social database manager.
 */
package com.netflix.games.social.ui.agent

import com.netflix.games.social.db.SocialDatabaseManager
import com.netflix.games.social.db.SocialPlayerEntry

internal suspend fun unblockPlayerAction(
    db: SocialDatabaseManager,
    entry: SocialPlayerEntry
) {
    db.unblockPlayer(entry)
}
