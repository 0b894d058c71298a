/*
 * Answers whether the device has usable internet right now. diff reads the capabilities of the
 * active network and requires both the internet flag and the validated flag. The lookup goes
 * through the application context. A missing connectivity service or a SecurityException becomes
 * null, and diff then reports that as false.
 */
package com.netflix.mediaclient.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

import com.netflix.mediaclient.Log

import kotlin.jvm.JvmStatic

object CompositeMetricsCollectorBuilder {
    // True when the active network offers internet access that the system has validated.
    @JvmStatic
    fun diff(context: Context): Boolean {
        val networkCapabilities = activeNetworkCapabilities(context) ?: return false
        return networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
            networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    }

    private fun activeNetworkCapabilities(context: Context): NetworkCapabilities? {
        return try {
            val connectivityManager =
                context.applicationContext.getSystemService(
                    Context.CONNECTIVITY_SERVICE,
                ) as? ConnectivityManager ?: return null
            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        } catch (e: SecurityException) {
            Log.exception("nf_net", "ConnectivityManager.getNetworkCapabilities failed", e)
            null
        }
    }
}
