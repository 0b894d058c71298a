/*
 * Logs the social entries loaded for a player, with the place that loaded them.
 */
package com.netflix.games.social

import com.netflix.games.social.db.SocialPlayerEntry
import com.netflix.mediaclient.Log

object SocialEntryTracker {
    fun onEntriesLoaded(entries: List<SocialPlayerEntry>, playerGuid: String, source: String) {
        Log.d("nf_socialEntries", "$source: ${entries.size} entries for $playerGuid")
    }
}
