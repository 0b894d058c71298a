/*
 * Every public method ends in send, which wraps the details in one ErrorOccurred event tagged with
 * the current game play session id and passes it to the ClLogger.
 */
package com.netflix.games.cl

import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider

/**
 * The error reporter builds error events for CL based on [Status] instances, and sends them
 * to CL. Simpler signatures can be used to allow developers to quickly report errors.
 */
class ErrorReporter(
    private val logger: ClLogger,
) {

    /**
     * Helper for simple error reportings based on a [Status] instance
     */
    fun reportStatus(type: ErrorType, status: Status) {
        // A null status message becomes an empty brief-details string, and these reports are
        // always fatal.
        reportWithStatus(type, status.message() ?: "", status, fatal = true)
    }

    /**
     * Helper for simple error reportings based on a simple message and brief details.
     */
    fun reportMessage(type: ErrorType, briefDetails: String, message: String) {
        // The message fills both the message and the code slots.
        send(type, briefDetails, message, message, fatal = true)
    }

    /**
     * Reports an error with brief details, using the status code of the given [Status].
     */
    fun reportWithStatus(
        type: ErrorType,
        briefDetails: String,
        status: Status,
        fatal: Boolean,
    ) {
        // The numeric code value goes in as the message and the code's name as the code; for
        // example, a code whose value() is 5 sends "5" as the message.
        send(type, briefDetails, status.statusCode().value().toString(), status.statusCode().name, fatal)
    }

    private fun send(
        type: ErrorType,
        briefDetails: String,
        message: String,
        code: String,
        fatal: Boolean,
    ) {
        // Only code, message, fatal, brief details and session id are set; brief details becomes a
        // one-element array and the other fields stay null.
        logger.logEvent(
            ErrorOccurred(
                null,
                null,
                type,
                ErrorDetails(
                    code,
                    message,
                    fatal,
                    null,
                    arrayOf(briefDetails),
                ),
                NetflixPlatformProvider.getGamePlaySessionId(),
                null,
            ),
        )
    }
}
