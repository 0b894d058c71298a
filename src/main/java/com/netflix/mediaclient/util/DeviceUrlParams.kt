/*
 * The device facts a web page of the SDK is told in its address: the device model and the Android
 * version.
 */
package com.netflix.mediaclient.util

import android.content.Context
import android.net.Uri
import android.os.Build

class DeviceUrlParams(private val model: String, private val osVersion: Int) {
    /** "deviceModel=<model>&osVersion=<sdk int>", URL-encoded. */
    fun toUrlParam(): String = "deviceModel=" + Uri.encode(model) + "&osVersion=" + osVersion

    companion object {
        fun fromContext(context: Context): DeviceUrlParams = DeviceUrlParams(Build.MODEL ?: "", Build.VERSION.SDK_INT)
    }
}
