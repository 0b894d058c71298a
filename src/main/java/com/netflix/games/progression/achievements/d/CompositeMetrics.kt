/*
 * Turns each achievement callback into one client-logging event and passes it to the ClLogger's
 * logEvent, so every method is a single build-and-log step. The class holds no state beyond the
 * logger. Start and end events pair up for the unlock, list and panel actions, while notification,
 * read receipt, delayed delivery and error each use their own event type. Every event carries
 * NetflixPlatformProvider.gamePlaySessionId as read at call time, and results are sent as the enum
 * constant's name.
 */
package com.netflix.games.progression.achievements.d

import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.mobile.AchievementDelayedDelivery
import com.netflix.cl.model.event.discrete.game.mobile.AchievementError
import com.netflix.cl.model.event.discrete.game.mobile.AchievementEventEnd
import com.netflix.cl.model.event.discrete.game.mobile.AchievementEventStart
import com.netflix.cl.model.event.discrete.game.mobile.AchievementReadReceipt
import com.netflix.cl.model.event.discrete.game.mobile.AchievementShowNotification
import com.netflix.cl.model.game.AchievementActionType
import com.netflix.cl.model.game.AchievementMetadata
import com.netflix.cl.model.game.ErrorType
import com.netflix.cl.model.game.NotificationSource
import com.netflix.games.cl.ClLogger
import com.netflix.games.progression.achievements.Achievement
import com.netflix.games.progression.achievements.putMetric
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider

/**
 * Logs achievement events through a [ClLogger].
 */
internal class CompositeMetrics(private val logger: ClLogger = com.netflix.games.cl.putMetric()) : diff {
    /**
     * @see [diff.putMetric]
     */
    override fun putMetric(achievementName: String, achievementValue: String) {
        // The single value is wrapped in a one-element array for the start event.
        AchievementEventStart(
            achievementName,
            arrayOf(achievementValue),
            AchievementActionType.achievementUnlock,
            null,
            NetflixPlatformProvider.gamePlaySessionId,
            null,
        )
            .also { logger.logEvent(it) }
    }

    /**
     * @see [diff.CompositeMetrics]
     */
    override fun CompositeMetrics(
        achievementId: String,
        profileId: String?,
        result: putMetric,
        requestId: String,
        profileSizeMs: Int,
        failureReported: Boolean,
        metadata: AchievementMetadata?,
    ) {
        // The Int duration is widened to Long and the request id wrapped in a one-element array.
        // The result is sent by name, so a constant ERROR_NETWORK becomes the text
        // "ERROR_NETWORK".
        AchievementEventEnd(
            profileId,
            profileSizeMs.toLong(),
            AchievementActionType.achievementUnlock,
            result.name,
            achievementId,
            failureReported,
            arrayOf(requestId),
            metadata,
            NetflixPlatformProvider.gamePlaySessionId,
            null,
        ).also { logger.logEvent(it) }
    }

    /**
     * @see [diff.CompositeMetrics]
     */
    override fun CompositeMetrics(achievementId: String) {
        // This has the same start shape as unlock, but with an empty array and the
        // listAchievements action.
        AchievementEventStart(
            achievementId,
            arrayOf(),
            AchievementActionType.listAchievements,
            null,
            NetflixPlatformProvider.gamePlaySessionId,
            null,
        ).also { logger.logEvent(it) }
    }

    /**
     * @see [diff.diff]
     */
    override fun diff(
        achievementId: String,
        profileId: String?,
        result: putMetric,
        achievements: List<Achievement>?,
        failureReported: Boolean,
        metadata: AchievementMetadata?,
    ) {
        // The duration is fixed at 0, and the achievements become an array of their names. A null
        // list gives a null array rather than an empty one.
        AchievementEventEnd(
            profileId,
            0L,
            AchievementActionType.listAchievements,
            result.name,
            achievementId,
            failureReported,
            achievements?.map { it.name }?.toTypedArray(),
            metadata,
            NetflixPlatformProvider.gamePlaySessionId,
            null,
        ).also { logger.logEvent(it) }
    }

    /**
     * @see [diff.getMetric]
     */
    override fun getMetric(sourceAchievementId: String) {
        // The panel start sends the source id with an empty array.
        AchievementEventStart(
            sourceAchievementId,
            arrayOf(),
            AchievementActionType.showAchievementsPanel,
            null,
            NetflixPlatformProvider.gamePlaySessionId,
            null,
        ).also { logger.logEvent(it) }
    }

    /**
     * @see [diff.putMetric]
     */
    override fun putMetric(achievementId: String, result: putMetric, failureReported: Boolean) {
        // No profile or metadata is known for the panel end, so both are sent as null, with a
        // duration of 0.
        AchievementEventEnd(
            null,
            0L,
            AchievementActionType.showAchievementsPanel,
            result.name,
            achievementId,
            failureReported,
            arrayOf(),
            null,
            NetflixPlatformProvider.gamePlaySessionId,
            null,
        ).also { logger.logEvent(it) }
    }

    /**
     * @see [diff.getMetric]
     */
    override fun getMetric(
        targetAchievementId: String,
        source: NotificationSource,
        trackedProgress: List<String>,
        metadata: AchievementMetadata?,
    ) {
        // Tracked progress is copied into an array in list order, and the notification source is
        // passed through unchanged.
        AchievementShowNotification(
            targetAchievementId,
            trackedProgress.toTypedArray(),
            AchievementActionType.showAchievementNotification,
            metadata,
            source,
            NetflixPlatformProvider.gamePlaySessionId,
            null,
        )
            .also { logger.logEvent(it) }
    }

    override fun putMetric(
        result: putMetric,
        targetAchievementId: String,
        profileSizeMs: Int,
        metadata: AchievementMetadata?,
        originator: String?,
        profileId: String?,
    ) {
        // The target id goes in a one-element array; the originator and the profile may both be
        // null.
        AchievementReadReceipt(
            profileId,
            profileSizeMs.toLong(),
            AchievementActionType.achievementReadReceipt,
            result.name,
            originator,
            arrayOf(targetAchievementId),
            metadata,
            NetflixPlatformProvider.gamePlaySessionId,
            null,
        ).also { logger.logEvent(it) }
    }

    override fun set(
        profileSizeMs: Int,
        targetAchievementId: String,
        trackedProgress: List<String>,
        metadata: AchievementMetadata?,
        profileId: String?,
    ) {
        // A delayed delivery is tagged with the unlock action, and the slot after the target id is
        // sent as null.
        AchievementDelayedDelivery(
            profileId,
            profileSizeMs.toLong(),
            AchievementActionType.achievementUnlock,
            targetAchievementId,
            null,
            trackedProgress.toTypedArray(),
            metadata,
            NetflixPlatformProvider.gamePlaySessionId,
            null,
        ).also { logger.logEvent(it) }
    }

    override fun getMetric(
        metric: putMetric,
        actionType: AchievementActionType,
        durationMs: Int,
        achievementId: String?,
        throwable: Throwable,
        profileId: String?,
    ) {
        // A null achievementId becomes an empty array and a non-null one a one-element array, so
        // the event never holds a null id. The detail's exception takes the throwable's message,
        // or the metric name when that is null, and keeps the throwable as its cause. For example,
        // ERROR_NETWORK with a message-less throwable gives Exception("ERROR_NETWORK", throwable).
        // The timing fields are sent as 0.
        logger.logEvent(
            AchievementError(
                actionType,
                0L,
                metric.name,
                arrayOf(achievementId).filterNotNull().toTypedArray(),
                0L,
                0L,
                null,
                profileId,
                ErrorType.achievementsApi,
                ErrorDetails(
                    metric.name,
                    "${metric.diff()}",
                    null,
                    Log.getStackTraceString(Exception(throwable.message ?: metric.name, throwable)),
                    null,
                ),
                NetflixPlatformProvider.gamePlaySessionId,
                null,
            ),
        )
    }
}
