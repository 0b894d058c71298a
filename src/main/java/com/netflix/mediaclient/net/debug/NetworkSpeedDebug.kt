/*
 * Writes a debug network speed, in kbps, into preferences under a fixed key and applies the change
 * at once.
 */
package com.netflix.mediaclient.net.debug

import android.content.Context

import com.netflix.mediaclient.util.PreferenceUtils

object NetworkSpeedDebug {
    @JvmStatic
    fun saveNetworkSpeed(context: Context, speedInKbps: Int) {
        PreferenceUtils.putIntPref(context, "debug_network_speed_key", speedInKbps)
        PreferenceUtils.applyChanges(context)
    }
}
