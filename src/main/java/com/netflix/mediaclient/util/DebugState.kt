/*
 * Whether the SDK runs in debug state: on from the start, switched off for the rest of the process
 * by the host app's com.netflix.nfgsdk.ngpDisableLogs manifest switch. In debug state the SDK
 * checks at startup that the libraries it needs are present.
 */
package com.netflix.mediaclient.util

object DebugState {

    @Volatile
    private var enabled = true

    @JvmStatic
    fun isEnabled(): Boolean = enabled

    @JvmStatic
    fun disable() {
        enabled = false
    }
}
