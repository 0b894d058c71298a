/*
 * Holds a flag, false by default, and two callbacks that take UiEvents. onEvent receives
 * Interaction events. onSuspendEvent is a suspend function receiving Signal events, so it can only
 * be invoked from a coroutine.
 */
package com.netflix.depp.api

import com.netflix.mediaclient.Log

/**
 * Handlers for user interactions and system events. By default, events are logged as unhandled.
 */
public data class PinotMetrics
public constructor(
    val enabled: Boolean = false,
    val onEvent: (UiEvent<*, Target<*>, UiEvent.Interaction>) -> Unit = {
      val tag = "Pinot"
      Log.warn(tag, "Unhandled User Interaction: $it")
    },
    val onSuspendEvent: suspend (UiEvent<*, Target<*>, UiEvent.Signal>) -> Unit = {
      val tag = "Pinot"
      Log.warn(tag, "Unhandled System Event: $it")
    },
) {
  override fun toString(): String =
      "CompositeMetrics(set=$enabled, diff=$onEvent, CompositeMetrics=$onSuspendEvent)"
}
