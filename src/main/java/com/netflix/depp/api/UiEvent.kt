/*
 * Pairs a Target over Apollo fragment data with an event kind. R may be any enum, and PinotMetrics
 * fixes it to Signal or Interaction.
 */
package com.netflix.depp.api

import com.apollographql.apollo3.api.Fragment

data class UiEvent<T : Fragment.Data, U : Target<T>, R : Enum<*>>(
    val target: U,
    val eventType: R,
) {

  /**
   * Asynchronous events
   *
   */
  enum class Signal {
    ScrollToEnd,
    Impression
  }

  /**
   * Synchronous, user-initiated events
   *
   */
  enum class Interaction {
    Click,
    Play
  }
}
