/*
 * Turns a UserAgentCallback into the resumption of a coroutine suspended on a Status. Whichever of
 * success or failure runs resumes the continuation first and only then detaches this callback from
 * the platform through removeBuilder.
 */
package com.netflix.mediaclient.service

import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

class StatusCallback(
    private val continuation: CancellableContinuation<Status>,
    private val netflixPlatformImpl: NetflixPlatformImpl
) : UserAgentCallback {
    override fun success(userAgent: UserAgent) {
        continuation.resume(CommonStatus.OK)
        netflixPlatformImpl.removeBuilder(this)
    }

    /**
     * A null status is reported as INTERNAL_ERROR, so the waiting coroutine always receives a
     * non-null Status.
     */
    override fun failure(status: Status?) {
        continuation.resume(status ?: CommonStatus.INTERNAL_ERROR)
        netflixPlatformImpl.removeBuilder(this)
    }
}
