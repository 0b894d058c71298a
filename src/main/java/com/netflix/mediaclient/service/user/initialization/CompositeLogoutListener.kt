/*
 * Hears how the user agent's start-up initializer ended; the user agent completes its init from
 * here.
 */
package com.netflix.mediaclient.service.user.initialization

import com.netflix.mediaclient.android.app.Status

interface CompositeLogoutListener {
    fun onInitialized(status: Status)
}
