/*
 * Reports a crash: the uncaught exception is logged through the ClLogger (an ExceptionOccurred
 * event with its stack trace), the logging agent sends it, waiting up to SEND_WAIT_MS, and the
 * crash then goes on to the handler that was in place before.
 */
package com.netflix.games.performance.crashreporting

import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.service.logging.LoggingAgent

class CrashReportSource(
    private val agent: LoggingAgent,
    private val previous: Thread.UncaughtExceptionHandler?,
    private val logger: ClLogger
) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        try {
            logger.logError(throwable)
            agent.flush(SEND_WAIT_MS)
        } finally {
            previous?.uncaughtException(thread, throwable)
        }
    }

    companion object {
        const val SEND_WAIT_MS = 2_000L
    }
}
