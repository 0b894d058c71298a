/*
 * Values the remote unlock needs for its entries: a new idempotent key per sent unlock, and the
 * server's unlock time (ISO-8601 text) in milliseconds; an unreadable time is logged as an
 * ERROR_INTERNAL achievement error and the current time is used instead.
 */
package com.netflix.games.progression.achievements

import com.netflix.cl.model.game.AchievementActionType
import java.time.Instant
import java.util.UUID

internal object isValid {
    object set {
        fun set(): String = UUID.randomUUID().toString()

        fun getMetric(unlockedAt: String, action: AchievementActionType, achievementId: String,
                      logger: com.netflix.games.progression.achievements.d.diff): Long =
            try {
                Instant.parse(unlockedAt).toEpochMilli()
            } catch (e: RuntimeException) {
                logger.getMetric(putMetric.ERROR_INTERNAL, action, 0, achievementId, e, null)
                System.currentTimeMillis()
            }
    }
}
