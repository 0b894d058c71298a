/*
 * Pins down the StatusCode enum: OK is the only code that is not an error, and no two constants
 * share a numeric value. NETWORK_ERROR is the only code counted as network-unavailable, and no
 * code counts as disconnected or as a DRM error.
 */
package com.netflix.mediaclient

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class StatusCodeTest {

    @Test
    fun onlyOkIsNotAnError() {
        assertFalse(StatusCode.OK.isError())
        assertEquals(listOf(StatusCode.OK), StatusCode.values().filter { !it.isError() })
    }

    @Test
    fun valuesAreUniqueSoACodeStringMapsBackToOneConstant() {
        // IdentityFragment turns a code string from the server back into a constant by its value.
        val values = StatusCode.values().map { it.value }
        // A set drops duplicates, so equal sizes mean no two constants share a value.
        assertEquals(values.size, values.toSet().size)
        assertEquals(-7, StatusCode.NETWORK_ERROR.value)
        assertEquals(-1, StatusCode.UNKNOWN.value)
    }

    @Test
    fun onlyTheNetworkErrorCountsAsNetworkUnavailable() {
        // Filters every constant, so any other code that reports network-unavailable fails this
        // check.
        assertEquals(listOf(StatusCode.NETWORK_ERROR), StatusCode.values().filter { it.isNetworkUnavailable() })
        assertTrue(StatusCode.values().none { it.isNetworkDisconnected() || it.isDrmError() })
    }
}
