/*
 * Holds one shared CoroutineExceptionHandler that logs any uncaught coroutine exception under the
 * tag taken from MenuSettingsViewModel's companion; diff returns that same instance to every
 * caller.
 */
package com.netflix.mediaclient.util

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.ui.menu.MenuSettingsViewModel

import kotlinx.coroutines.CoroutineExceptionHandler

object SystemMetricsLogger {
    private val exceptionHandler =
        CoroutineExceptionHandler { _, throwable ->
            Log.diff(
                (MenuSettingsViewModel.Companion as com.netflix.mediaclient.CompositeMetrics).logTag,
                "CoroutineExceptionHandler caught exception $throwable",
            )
        }

    @JvmStatic
    fun diff(): CoroutineExceptionHandler = exceptionHandler
}
