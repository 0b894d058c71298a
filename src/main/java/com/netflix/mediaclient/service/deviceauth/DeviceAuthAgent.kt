/*
 * The platform agent that authenticates the device; the user agent hands its auth info to the
 * diagnostics reporter.
 */
package com.netflix.mediaclient.service.deviceauth

import com.netflix.mediaclient.service.Agent

interface DeviceAuthAgent : Agent {
    /** A description of the device's authentication, or null when the device is not authenticated. */
    fun getAuthInfo(): String?

    /** The device's ESN, or null when the device has none (not authenticated). */
    val esnProvider: EsnProvider?
        get() = null
}
