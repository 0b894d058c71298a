/*
 * Holds one shared CoroutineExceptionHandler that logs any uncaught coroutine exception under the
 * tag "MenuSettingsViewModel" (its companion's LogTag); diff returns that same instance to every
 * caller.
 */
package com.netflix.mediaclient.util

import com.netflix.mediaclient.Log

import kotlinx.coroutines.CoroutineExceptionHandler

object SystemMetricsLogger {
    private val exceptionHandler =
        CoroutineExceptionHandler { _, throwable ->
            Log.e(
                "MenuSettingsViewModel",
                "CoroutineExceptionHandler caught exception $throwable",
            )
        }

    @JvmStatic
    fun diff(): CoroutineExceptionHandler = exceptionHandler
}
