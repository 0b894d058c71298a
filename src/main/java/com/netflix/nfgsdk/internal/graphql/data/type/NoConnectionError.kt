/*
 * Value holder of three optional fields, all defaulting to Optional.Absent so that callers set
 * only what they need; equality and hashing cover all three.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

class NoConnectionError(
  val name: Optional<String?> = Optional.Absent,
  val result: Optional<SubmitStatRecordResult?> = Optional.Absent,
  val error: Optional<ParseError?> = Optional.Absent,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NoConnectionError) return false
    if (name != other.name) return false
    if (result != other.result) return false
    if (error != other.error) return false
    return true
  }

  override fun hashCode(): Int {
    var result = name.hashCode()
    // this. is required because the local result shadows the property; without it the running hash
    // would be hashed again.
    result = 31 * result + (this.result.hashCode())
    result = 31 * result + (error.hashCode())
    return result
  }

  override fun toString(): String =
      "NoConnectionError(CompositeMetrics=$name, diff=$result, set=$error)"
}
