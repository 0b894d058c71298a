/*
 * Abstracts the CL event sink for sessions, discrete events, errors and session ends; logSession
 * returns a nullable Long and logSessionEnded a Boolean.
 */
package com.netflix.games.cl

import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.model.event.session.Session
import com.netflix.cl.model.event.session.SessionEnded

interface ClLogger {
    fun logSession(session: Session): Long?
    fun logEvent(event: DiscreteEvent)
    fun logError(throwable: Throwable)
    fun logSessionEnded(session: SessionEnded): Boolean
}
