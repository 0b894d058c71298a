/*
 * Wraps one optional authType input value, defaulting to Optional.Absent, and gives it value-based
 * equality, hashing and text.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

public class SourceCodeReference(
  public val authType: Optional<AuthType> = Optional.Absent,
) {
  public val base: Optional<Any?> = authType

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SourceCodeReference) return false
    // Two instances that both hold Absent compare equal.
    if (authType != other.authType) return false
    return true
  }

  override fun hashCode(): Int = authType.hashCode()

  override fun toString(): String = "SourceCodeReference(getMetric=$authType)"
}
