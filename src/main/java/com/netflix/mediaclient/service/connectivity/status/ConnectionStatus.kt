/*
 * Whether the device has a network to reach the server through, and the flow of it: the status at
 * collection, then each change the default network reports (a network became available: Connected;
 * it was lost: Disconnected). A status equal to the last one is not repeated.
 */
package com.netflix.mediaclient.service.connectivity.status

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import com.netflix.mediaclient.util.ConnectivityUtils
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

sealed interface ConnectionStatus {
    object Connected : ConnectionStatus

    object Disconnected : ConnectionStatus
}

fun connectionStatus(context: Context): Flow<ConnectionStatus> = callbackFlow<ConnectionStatus> {
    val manager = checkNotNull(context.getSystemService(ConnectivityManager::class.java))
    trySend(if (ConnectivityUtils.isConnected(context)) ConnectionStatus.Connected else ConnectionStatus.Disconnected)
    val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            trySend(ConnectionStatus.Connected)
        }

        override fun onLost(network: Network) {
            trySend(ConnectionStatus.Disconnected)
        }
    }
    manager.registerDefaultNetworkCallback(callback)
    awaitClose { manager.unregisterNetworkCallback(callback) }
}.distinctUntilChanged()
