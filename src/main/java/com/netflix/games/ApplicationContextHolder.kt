/*
 * Holds the host app's application context from the moment the SDK initializer runs.
 */
package com.netflix.games

import android.content.Context

object ApplicationContextHolder {

    @Volatile
    private var context: Context? = null

    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext ?: context
    }

    /** The application context, or null before the SDK initializer has run. */
    @JvmStatic
    fun getContext(): Context? = context
}
