/*
 * Keeps what a diagnostics report says about the device: the device's auth info, set when the
 * user agent starts.
 */
package com.netflix.mediaclient.diagnostics

import android.content.Context
import com.netflix.mediaclient.Log

object DiagnosticsReporter {
    @Volatile
    var authInfo: String? = null
        private set

    @JvmStatic
    fun initialize(context: Context, authInfo: String?) {
        this.authInfo = authInfo
        Log.d("nf_diagnostics", "diagnostics for ${context.packageName}, auth info present: ${authInfo != null}")
    }
}
