/*
 * Checks the order in which CrashReportSource handles an uncaught exception: it logs the
 * throwable, then flushes the logging agent, then passes the exception to the previous handler.
 * Both fakes append to the shared steps list, so the order of the list is the order of the calls.
 */
package com.netflix.games.performance.crashreporting

import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.model.event.session.Session
import com.netflix.cl.model.event.session.SessionEnded
import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.service.logging.LoggingAgent
import org.junit.Assert.assertEquals
import org.junit.Test

class CrashReportSourceTest {
    private val steps = mutableListOf<String>()

    private val logger = object : ClLogger {
        override fun logSession(session: Session): Long? = null
        override fun logEvent(event: DiscreteEvent) {}
        override fun logError(throwable: Throwable) { steps += "logged ${throwable.message}" }
        override fun logSessionEnded(session: SessionEnded) = false
    }

    private val agent = object : LoggingAgent {
        override fun reinitialize() {}
        override fun flush(waitMs: Long): Boolean = true.also { steps += "sent" }
    }

    @Test
    fun crashIsLoggedAndSentBeforeThePreviousHandlerGetsIt() {
        // The lambda stands for the previous uncaught-exception handler and records the exception
        // it receives.
        val source = CrashReportSource(agent, { _, e -> steps += "previous ${e.message}" }, logger)
        source.uncaughtException(Thread.currentThread(), IllegalStateException("boom"))
        assertEquals(listOf("logged boom", "sent", "previous boom"), steps)
    }
}
