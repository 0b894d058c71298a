/*
 * The state of one asynchronous load as the game detail page shows it: not started, loading,
 * failed with its error, or done with its value. Invoking a state gives its value, or null while
 * there is none.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel

sealed class Async<out T> {
    open operator fun invoke(): T? = null

    object Uninitialized : Async<Nothing>()

    class Loading : Async<Nothing>()

    data class Fail(val error: Throwable) : Async<Nothing>()

    data class Success<out T>(private val value: T) : Async<T>() {
        override operator fun invoke(): T = value
    }
}
