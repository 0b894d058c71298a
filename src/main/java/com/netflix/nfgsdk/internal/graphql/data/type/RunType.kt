/*
 * Wraps a single optional OpenView value, with equality and hashing based only on it.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

/**
 * The Optional.Absent default leaves the field unset rather than setting it to null.
 */
class RunType(
  val openView: Optional<OpenView?> = Optional.Absent
) {
  val base: Optional<Any?> = openView

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RunType) return false
    if (openView != other.openView) return false
    return true
  }

  override fun hashCode(): Int =
      openView.hashCode()

  override fun toString(): String =
      "RunType(CompositeMetrics=$openView)"
}
