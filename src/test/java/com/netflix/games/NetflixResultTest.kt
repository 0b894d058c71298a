/*
 * Checks NetflixResult's two factories. withError sets the code, with an optional message, and
 * leaves data null. withData sets data and leaves error null.
 */
package com.netflix.games

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class NetflixResultTest {

    @Test
    fun withErrorCarriesTheCodeAndMessageAndNoData() {
        val failed = NetflixResult.withError<List<String>>(-3, "player not selected")
        assertNull(failed.data)
        assertEquals(-3, failed.error?.code)
        assertEquals("player not selected", failed.error?.message)
        // The one-argument form leaves the message out.
        assertNull(NetflixResult.withError<String>(-1).error?.message)
    }

    @Test
    fun withDataCarriesNoError() {
        val ok = NetflixResult.withData(listOf("slot1"))
        assertEquals(listOf("slot1"), ok.data)
        assertNull(ok.error)
    }
}
