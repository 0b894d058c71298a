/*
 * Input value carrying one optional OpenView. Equality and hashing defer wholly to the Optional,
 * so two instances with the field left Absent compare equal.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

class PlayerStatus(
  @get:JvmName("putMetric")
  val openView: Optional<OpenView> = Optional.Absent,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PlayerStatus) return false
    if (openView != other.openView) return false
    return true
  }

  override fun hashCode(): Int {
    return openView.hashCode()
  }

  override fun toString(): String = "PlayerStatus(set=${openView})"
}
