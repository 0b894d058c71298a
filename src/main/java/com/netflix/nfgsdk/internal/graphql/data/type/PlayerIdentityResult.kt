/*
 * Single-field input wrapper around an optional OpenView. Java code reads it through the JVM
 * getter named putMetric, and equality and hashing delegate entirely to that Optional.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

class PlayerIdentityResult(
  @get:JvmName("putMetric")
  val openView: Optional<OpenView> = Optional.Absent,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PlayerIdentityResult) return false
    if (openView != other.openView) return false
    return true
  }

  override fun hashCode(): Int {
    return openView.hashCode()
  }

  override fun toString(): String = "PlayerIdentityResult(putMetric=${openView})"
}
