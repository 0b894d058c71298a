/*
 * Connects a suspended caller to a NetflixActivity. The caller registers a one-shot callback under
 * a session key and launches the screen. The activity later resumes that caller by reporting a
 * result under the same key. Each key holds at most one callback, so registering a key again
 * replaces the earlier callback.
 */
package com.netflix.mediaclient.ui

import com.netflix.games.internal.Clock
import com.netflix.mediaclient.Log
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Storage to hold the current main activities result and provide access to it from all other activities.
 */
object NetflixActivityResultHolder {
    private const val TAG = "NetflixActivityResultHolder"

    /**
     * One-shot callbacks keyed by session key; each one is removed before it runs.
     */
    private val pendingResults = mutableMapOf<String, (NetflixActivityResult) -> Unit>()

    /**
     * Waits until [notifyResult] is called or any exception is thrown.
     * It sets up an internal listener for the provided activity session key and uses [activitySetup] to
     * launch the appropriate activity.
     *
     * @param netflixActivitySessionKey the activity session key of activity
     * @param activitySetup the action to launch the appropriate activity
     */
    suspend fun waitForNetflixActivityResult(
        netflixActivitySessionKey: String,
        activitySetup: (String) -> Unit
    ): NetflixActivityResult =
        suspendCancellableCoroutine { continuation ->
            Log.d(TAG, "Starting UI wait for reason: $netflixActivitySessionKey")
            // Timestamp used for the logged duration; for example, a start of 1000 and a result at
            // 4500 logs 3500 millis.
            val start = Clock.currentTimeMillis()
            val callback: (NetflixActivityResult) -> Unit = { result ->
                val end = Clock.currentTimeMillis() - start
                Log.d(TAG, "waitForNetflixActivityResult: UI Wait for $netflixActivitySessionKey ended after $end millis.")
                continuation.resume(result)
            }
            pendingResults[netflixActivitySessionKey] = callback
            continuation.invokeOnCancellation {
                pendingResults.remove(netflixActivitySessionKey, callback)
            }
            // The callback is stored before setup runs, so a result reported during setup still
            // finds it.
            try {
                activitySetup(netflixActivitySessionKey)
            } catch (e: Throwable) {
                pendingResults.remove(netflixActivitySessionKey, callback)
                throw e
            }
        }

    /**
     * Stops the Wait state if it was previously started corresponding to the NetflixActivitySessionKey.
     * If [waitForNetflixActivityResult] was not called, this as expected not do anything.
     * @see [waitForNetflixActivityResult]
     *
     * @param result the result to resume the waiting caller with
     */
    fun notifyResult(
        netflixActivitySessionKey: String,
        result: NetflixActivityResult
    ) {
        // remove followed by invoke makes each callback fire at most once; an unknown or already
        // used key does nothing.
        pendingResults.remove(netflixActivitySessionKey)?.invoke(result)
    }
}
