/*
 * Logs telemetry around a player access check. Constructing an instance records a start time and
 * logs a PlayerAccessCheck event. A subclass implements checkAccess and passes its result to
 * logMetric. logMetric logs an error event when the status is an error, and always logs an end
 * event. Both carry the duration since construction.
 */
package com.netflix.nfgsdk.internal

import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.mobile.PlayerAccessCheck
import com.netflix.cl.model.event.discrete.game.mobile.PlayerAccessCheckEnd
import com.netflix.cl.model.event.discrete.game.mobile.PlayerAccessCheckError
import com.netflix.cl.model.game.ErrorType
import com.netflix.games.cl.ClLogger
import com.netflix.games.player.access.PlayerAccessResult
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserSnapshot

abstract class PlayerAccessChecker(
    private val gameAppContext: GameAppContext,
    private val platform: NetflixPlatform,
    protected val userAgent: UserAgent,
    private val logger: ClLogger,
    protected val snapshot: UserSnapshot,
    protected val sessionInfo: com.netflix.nfgsdk.internal.session.SessionInfo,
    protected val titleId: String
) {
    /**
     * Taken at construction, so every logged duration counts from when the object was created, not
     * from when checkAccess was called.
     */
    private val startTime = com.netflix.games.internal.Time.Clock.now()

    /**
     * Runs once per instance, and the base-class init runs before any subclass initializer, so the
     * start event always comes before the error and end events.
     */
    init {
        val event = PlayerAccessCheck(
            titleId,
            sessionInfo.telemetryInfo(),
            null
        )

        logger.logEvent(event)
    }

    abstract suspend fun checkAccess(): PlayerAccessResult

    protected fun logMetric(metric: PlayerAccessResult) {
        // An error result logs two events, the error event and then the end event; a success
        // result logs only the end event.
        if (metric.status().isError()) {
            val durationMs = com.netflix.games.internal.Time.Clock.now() - startTime

            val event = PlayerAccessCheckError(
                1L,
                durationMs,
                null,
                titleId,
                ErrorType.auth,
                ErrorDetails(
                    metric.status().errorCode().name,
                    metric.status().errorCode().code().toString(),
                    false,
                    null,
                    null
                ),
                sessionInfo.telemetryInfo(),
                null
            )

            logger.logEvent(event)
        }

        // The time is read again here, so on an error path the end event's duration can be
        // slightly larger than the error event's.
        val durationMs = com.netflix.games.internal.Time.Clock.now() - startTime

        val event = PlayerAccessCheckEnd(
            metric.accessStatus() == com.netflix.games.player.access.PlayerAccessStatus.PLAYER_ACCESS_OK,
            metric.accountMembership(),
            metric.hasManageablePlayerProfiles(),
            1L,
            metric.status().errorCode().code().toString(),
            metric.status().errorCode().name,
            durationMs,
            titleId,
            sessionInfo.telemetryInfo(),
            null
        )

        logger.logEvent(event)
    }
}
