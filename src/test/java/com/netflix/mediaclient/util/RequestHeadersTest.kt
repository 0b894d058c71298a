/*
 * The device form factor header: a screen 600dp wide at its narrowest counts as a tablet.
 */
package com.netflix.mediaclient.util

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(com.example.hostgame.HostAppRunner::class)
class RequestHeadersTest {
    @Test
    @Config(qualifiers = "sw600dp")
    fun wideScreenIsTablet() {
        val headers = RequestHeaders.addHeaders(RuntimeEnvironment.getApplication(), HashMap(), null, null)

        assertEquals("TABLET", headers["X-Netflix.deviceFormFactor"])
    }
}
