/*
 * Hears once from NetflixPlatform.addBuilder / requestUserAgent: the user agent once it is ready, or
 * the status that kept it from being ready. Implementations override either success/failure or
 * onSuccess/onFailure; each pair forwards to the other.
 */
package com.netflix.mediaclient.service

import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent

interface UserAgentCallback {
    fun success(userAgent: UserAgent): Unit = onSuccess(userAgent)

    fun failure(status: Status?): Unit = onFailure(status ?: CommonStatus.INTERNAL_ERROR)

    fun onSuccess(userAgent: UserAgent): Unit = success(userAgent)

    fun onFailure(status: Status): Unit = failure(status)
}
