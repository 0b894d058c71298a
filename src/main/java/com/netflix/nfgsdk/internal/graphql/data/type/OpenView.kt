/*
 * Value holder for an optional list of getInstance items, which is absent by default.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

class OpenView(
  val items: Optional<List<getInstance>?> = Optional.Absent,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is OpenView) return false
    // List equality goes element by element in order, so the same items in a different order
    // compare unequal.
    if (items != other.items) return false
    return true
  }

  override fun hashCode(): Int = items.hashCode()

  override fun toString(): String = "OpenView(getMetric=$items)"
}
