/*
 * Holds one optional sessionName, and its public constructor lets callers set it or leave it as
 * Optional.Absent.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

class AuthType(
  val sessionName: Optional<getSessionName?> = Optional.Absent
) {


  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AuthType) return false
    if (sessionName != other.sessionName) return false
    return true
  }

  /**
   * Since 31 * 0 is 0, the hash equals sessionName.hashCode().
   */
  override fun hashCode(): Int {
    var result = 0
    result = 31 * result + sessionName.hashCode()
    return result
  }

  override fun toString(): String {
    return "AuthType(getMetric=$sessionName)"
  }
}
