/*
 * The androidx.startup initializer that NetflixSdkInitializer depends on in debug state, so that
 * androidx.startup runs it first; it logs that the SDK's startup has begun.
 */
package com.netflix.games.internal

import android.content.Context
import androidx.startup.Initializer
import com.netflix.mediaclient.Log

class SdkDependencyInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        Log.d(TAG, "create($context)")
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    companion object {
        const val TAG = "nf_SdkDependencyInitializer"
    }
}
