/*
 * Reports a social screen's error code (8002 a view that could not be asked for, 8003 a view that
 * did not load in time, ...) as a client-logging error event.
 */
package com.netflix.games.social.errors

import com.netflix.cl.model.game.ErrorType
import com.netflix.games.cl.DefaultClLogger

interface ErrorReporter {
    fun report(code: Int)
}

class ErrorReporterImpl(
    private val reporter: com.netflix.games.cl.ErrorReporter = com.netflix.games.cl.ErrorReporter(DefaultClLogger()),
) : ErrorReporter {
    override fun report(code: Int) {
        reporter.reportMessage(ErrorType.network, "socialWebView", code.toString())
    }
}
