/*
 * Wraps a single Optional openView, and two instances are equal exactly when their Optional
 * wrappers are equal.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

class ActionWithStructuredTracked private constructor(
  val openView: Optional<OpenView?>
) {
  /**
   * The primary constructor is private, so this no-argument form is the only public way to build
   * one, and it always leaves openView Absent.
   */
  constructor() : this(Optional.Absent)


  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionWithStructuredTracked) return false
    if (openView != other.openView) return false
    return true
  }

  /**
   * Starting from 0, the result is 31 * 0 + openView.hashCode(), which is just the field's own
   * hash.
   */
  override fun hashCode(): Int {
    var result = 0
    result = 31 * result + openView.hashCode()
    return result
  }

  override fun toString(): String {
    return "ActionWithStructuredTracked(getMetric=$openView)"
  }
}
