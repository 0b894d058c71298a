/*
 * Records acceptance of an incoming invite for one player entry in the social database.
 */
package com.netflix.games.social.ui.agent

import com.netflix.games.social.db.SocialDatabaseManager
import com.netflix.games.social.db.SocialPlayerEntry

internal suspend fun acceptInvite(
    db: SocialDatabaseManager,
    entry: SocialPlayerEntry
) {
    db.acceptIncomingInvite(entry)
}
