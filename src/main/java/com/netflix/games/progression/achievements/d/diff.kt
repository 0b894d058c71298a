/*
 * The achievement analytics (implemented by d.CompositeMetrics): start/end events of unlock, list
 * and panel requests, notifications shown, read receipts, delayed deliveries and errors. The log*
 * members are the names AchievementServiceImpl calls the same events by.
 */
package com.netflix.games.progression.achievements.d

import com.netflix.cl.model.game.AchievementActionType
import com.netflix.cl.model.game.AchievementMetadata
import com.netflix.cl.model.game.NotificationSource
import com.netflix.games.progression.achievements.Achievement
import com.netflix.games.progression.achievements.putMetric

/**
 * Ten abstract members take each event's fields. The seven log* members have default bodies that
 * only forward their arguments, in the same order, to the abstract overload whose parameter types
 * match. An implementation therefore supplies only the abstract members, and callers may use
 * either name.
 */
internal interface diff {
    /**
     * putMetric, getMetric and CompositeMetrics are overloads that differ only in parameter count
     * and types, so Kotlin picks one from the arguments given; changing a parameter type can move
     * a call onto another overload.
     */
    fun putMetric(achievementName: String, achievementValue: String)

    fun CompositeMetrics(achievementId: String, profileId: String?, result: putMetric, requestId: String,
                         profileSizeMs: Int, failureReported: Boolean, metadata: AchievementMetadata?)

    fun CompositeMetrics(achievementId: String)

    fun diff(achievementId: String, profileId: String?, result: putMetric, achievements: List<Achievement>?,
             failureReported: Boolean, metadata: AchievementMetadata?)

    fun getMetric(sourceAchievementId: String)

    fun putMetric(achievementId: String, result: putMetric, failureReported: Boolean)

    fun getMetric(targetAchievementId: String, source: NotificationSource, trackedProgress: List<String>,
                  metadata: AchievementMetadata?)

    /**
     * No log* default reaches this overload, set, or the Throwable overload of getMetric; these
     * three are called by their own names only.
     */
    fun putMetric(result: putMetric, targetAchievementId: String, profileSizeMs: Int, metadata: AchievementMetadata?,
                  originator: String?, profileId: String?)

    fun set(profileSizeMs: Int, targetAchievementId: String, trackedProgress: List<String>,
            metadata: AchievementMetadata?, profileId: String?)

    fun getMetric(metric: putMetric, actionType: AchievementActionType, durationMs: Int, achievementId: String?,
                  throwable: Throwable, profileId: String?)

    fun logUnlockStart(sessionId: String, achId: String) = putMetric(sessionId, achId)

    /**
     * metadata defaults to null here and in logFetchEnd, so a caller without AchievementMetadata
     * may leave it out, and the abstract overload then receives null.
     */
    fun logUnlockEnd(sessionId: String, message: String?, status: putMetric, achId: String, latestDiff: Int,
                     isOffline: Boolean, metadata: AchievementMetadata? = null) =
        CompositeMetrics(sessionId, message, status, achId, latestDiff, isOffline, metadata)

    fun logFetchStart(sessionId: String) = CompositeMetrics(sessionId)

    fun logFetchEnd(sessionId: String, message: String?, status: putMetric, achievements: List<Achievement>?,
                    isOffline: Boolean, metadata: AchievementMetadata? = null) =
        diff(sessionId, message, status, achievements, isOffline, metadata)

    fun logShowPanelStart(sessionId: String) = getMetric(sessionId)

    /**
     * This resolves to the three-parameter putMetric, not the two-String one that logUnlockStart
     * uses, because its second argument is a putMetric status.
     */
    fun logShowPanelEnd(sessionId: String, status: putMetric, isOffline: Boolean) = putMetric(sessionId, status, isOffline)

    /**
     * This forwards to the four-parameter getMetric, while the one-String getMetric serves
     * logShowPanelStart.
     */
    fun logNotificationShown(sessionId: String, source: NotificationSource, achIds: List<String>,
                             metadata: AchievementMetadata?) = getMetric(sessionId, source, achIds, metadata)
}
