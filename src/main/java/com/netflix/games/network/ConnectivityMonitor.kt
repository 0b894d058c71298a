/*
 * Tells a service whether the device is online right now (the platform passes
 * ConnectivityMonitor { ConnectivityUtils.isConnected(context) }).
 */
package com.netflix.games.network

fun interface ConnectivityMonitor {
    fun isConnected(): Boolean
}
