/*
 * The ClLogger that sends everything to the shared client-logging Logger: sessions start and end
 * there, and a throwable is logged as an ExceptionOccurred event with its stack trace.
 * ClLoggerImpl and putMetric are other names callers use for it.
 */
package com.netflix.games.cl

import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.model.event.discrete.ExceptionOccurred
import com.netflix.cl.model.event.session.Session
import com.netflix.cl.model.event.session.SessionEnded

open class DefaultClLogger : ClLogger {
    override fun logSession(session: Session): Long? = Logger.startSession(session)

    override fun logEvent(event: DiscreteEvent) = Logger.logEvent(event)

    override fun logError(throwable: Throwable) =
        Logger.logEvent(ExceptionOccurred(false, throwable.stackTraceToString()))

    override fun logSessionEnded(session: SessionEnded): Boolean = Logger.endSession(session)
}

typealias ClLoggerImpl = DefaultClLogger

typealias putMetric = DefaultClLogger
