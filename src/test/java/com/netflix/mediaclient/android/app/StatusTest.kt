/*
 * Checks how Status objects derive success and error from their StatusCode, that the shared
 * CommonStatus instances are separate objects with fixed codes, and that a CodeStatus keeps a
 * server message but becomes valid only once it is marked displayable.
 */
package com.netflix.mediaclient.android.app

import com.netflix.mediaclient.StatusCode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class StatusTest {

    @Test
    fun successAndErrorFollowTheCode() {
        val ok: Status = NetflixStatus(StatusCode.OK)
        // All three success getters agree for OK.
        assertTrue(ok.isSucceeded && ok.isSuccess && ok.isOk)
        assertFalse(ok.isError)

        val failed: Status = NetflixStatus(StatusCode.NETWORK_ERROR)
        assertTrue(failed.isError)
        assertFalse(failed.isSucceeded || failed.isOk)
        // errorCode() hands back the code, and NETWORK_ERROR's numeric value is -7.
        assertEquals(-7, failed.errorCode().code())
    }

    @Test
    fun sharedStatusesAreDistinctObjectsWithTheirCodes() {
        assertTrue(CommonStatus.OK.isSucceeded)
        assertTrue(CommonStatus.FAILURE.isError && CommonStatus.INTERNAL_ERROR.isError)
        // Callers tell these apart by identity, even where the code is the same.
        assertNotSame(CommonStatus.FAILURE, CommonStatus.CLOSE_REQUIRED)
        // StatusConstants.FAILURE is the very same object, so identity checks treat both names
        // alike.
        assertSame(CommonStatus.FAILURE, StatusConstants.FAILURE)
        assertEquals(StatusCode.NETWORK_ERROR, CommonStatus.logNetworkError.statusCode)
        assertEquals(StatusCode.SIGNIN_NO_SSO_TOKEN, CommonStatus.NO_SSO_TOKEN.statusCode)
    }

    @Test
    fun aServerMessageIsForTheUserOnlyOnceMarkedDisplayable() {
        val status = CodeStatus(StatusCode.USER_SIGNIN_FAILURE_INELIGIBLE)
        status.setMessage("Not eligible")
        // Setting a message alone does not make the status valid.
        assertFalse(status.isValid)
        status.setDisplayable(true)
        assertTrue(status.isValid)
        assertEquals("Not eligible", status.message)
        // Marking it displayable does not change the fact that the status is an error.
        assertTrue(status.isError)
    }
}
