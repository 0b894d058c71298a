/*
 * Holds one optional openView value with value-based equality, hashing and text, where the only
 * public constructor sets it to Optional.Absent.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

public class StatDbRecord private constructor(
  public val openView: Optional<OpenView>,
) {
  /**
   * Every instance built here holds Absent, so all of them equal each other and share one hash.
   */
  public constructor() : this(Optional.Absent)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is StatDbRecord) return false
    if (openView != other.openView) return false
    return true
  }

  override fun hashCode(): Int = openView.hashCode()

  override fun toString(): String = "StatDbRecord(CompositeMetrics=$openView)"
}
