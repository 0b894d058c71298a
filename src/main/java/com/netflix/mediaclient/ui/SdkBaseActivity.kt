/*
 * Base of the SDK's screens: a NetflixActivity that calls onNetworkChange whenever the default
 * network comes or goes while the screen is started.
 */
package com.netflix.mediaclient.ui

import android.net.ConnectivityManager
import android.net.Network
import android.os.Handler
import android.os.Looper

abstract class SdkBaseActivity : NetflixActivity() {
    private val mainHandler = Handler(Looper.getMainLooper())

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            mainHandler.post { onNetworkChange() }
        }

        override fun onLost(network: Network) {
            mainHandler.post { onNetworkChange() }
        }
    }

    override fun onStart() {
        super.onStart()
        getSystemService(ConnectivityManager::class.java)?.registerDefaultNetworkCallback(networkCallback)
    }

    override fun onStop() {
        getSystemService(ConnectivityManager::class.java)?.unregisterNetworkCallback(networkCallback)
        super.onStop()
    }

    /** Called on the main thread when connectivity changes. */
    open fun onNetworkChange() {
    }
}
