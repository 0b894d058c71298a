/*
 * Logs an error of a type with brief details and a message through the given ClLogger, as the
 * ErrorReporter's message report does.
 */
package com.netflix.games.cl

import com.netflix.cl.model.game.ErrorType

class ClErrorLogger(logger: ClLogger) {
    private val reporter = ErrorReporter(logger)

    fun logError(type: ErrorType, briefDetails: String, message: String) {
        reporter.reportMessage(type, briefDetails, message)
    }
}
