/*
 * The client-logging calls for errors that are not exceptions: a client-logging Error is logged
 * as an ExceptionOccurred event, not shown to the user, whose error text is the Error's JSON.
 * Java callers go through INSTANCE.
 */
package com.netflix.cl

import com.netflix.cl.model.Error
import com.netflix.cl.model.event.discrete.ExceptionOccurred

object ExtLogger {
    fun logError(error: Error) {
        Logger.logEvent(ExceptionOccurred(false, error.toJSONObject().toString()))
    }
}
