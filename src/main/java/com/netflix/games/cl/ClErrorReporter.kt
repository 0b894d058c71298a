/*
 * Reports errors to client logging under the names the menu uses: an error code with a message,
 * or a failed Status. It reports through ErrorReporter.
 */
package com.netflix.games.cl

import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.android.app.Status

class ClErrorReporter(logger: ClLogger) {
    private val reporter = ErrorReporter(logger)

    fun reportError(type: ErrorType, errorCode: String, message: String) {
        reporter.reportMessage(type, errorCode, message)
    }

    fun reportStatusError(type: ErrorType, status: Status) {
        reporter.reportStatus(type, status)
    }
}
