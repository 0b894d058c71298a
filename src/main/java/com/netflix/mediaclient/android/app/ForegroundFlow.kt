/*
 * Whether the app is in the foreground, as a flow: the current value first, then each change the
 * provider tells of, until the collector stops.
 */
package com.netflix.mediaclient.android.app

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

fun AppStateProvider.foregroundFlow(): Flow<Boolean> = callbackFlow {
    val listener = object : AppStateProvider.AppStateListener {
        override fun onAppForeground(provider: AppStateProvider) {
            trySend(true)
        }

        override fun onAppBackground(provider: AppStateProvider) {
            trySend(false)
        }
    }
    trySend(isApplicationInForeground)
    addAppStateListener(listener)
    awaitClose { removeAppStateListener(listener) }
}
