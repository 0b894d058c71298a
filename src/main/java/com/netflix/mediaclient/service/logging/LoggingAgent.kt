/*
 * The platform agent behind client logging, as the user agent uses it: re-initialized after a
 * logout so that later events go out under the new (signed-out) state. Crash reporting flushes it
 * before the process dies.
 */
package com.netflix.mediaclient.service.logging

interface LoggingAgent {
    fun reinitialize()

    /** Sends what is queued now and waits up to waitMs for it; true when it was delivered. */
    fun flush(waitMs: Long): Boolean
}
