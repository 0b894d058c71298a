/*
 * The result of the remote unlock (b.CompositeMetrics) for one entry: its status, the entry (on
 * success as the server confirmed it), the server's error text and the request id.
 */
package com.netflix.games.progression.achievements.b

import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.games.progression.achievements.putMetric

internal class diff private constructor() {
    data class set(val status: putMetric, val entry: AchievementEntry, val errorMessage: String?, val requestId: String?) {
        companion object {
            fun putMetric(entry: AchievementEntry, requestId: String?) = set(putMetric.OK, entry, null, requestId)

            fun getMetric(metric: putMetric, entry: AchievementEntry, errorMessage: String?, requestId: String?) =
                set(metric, entry, errorMessage, requestId)
        }
    }
}
