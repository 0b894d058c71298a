/*
 * Tells whether a DRM failure needs a device restart rather than a game restart. StatusCode defines
 * no DRM code yet, so none does.
 */
package com.netflix.mediaclient.service.deviceauth.a

import android.content.Context
import com.netflix.mediaclient.StatusCode

object DeviceRestartChecker {
    @Suppress("UNUSED_PARAMETER")
    fun requiresDeviceRestart(context: Context?, statusCode: StatusCode): Boolean = false
}
