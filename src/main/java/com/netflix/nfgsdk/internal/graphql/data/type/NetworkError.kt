/*
 * Immutable value holder with a required integer code and two optional strings, compared and
 * hashed field by field.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

class NetworkError(
  val code: Int,
  val message: Optional<String?>,
  val detail: Optional<String?>,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NetworkError) return false
    if (code != other.code) return false
    // The comparison is on the Optional wrappers, so an absent message and one present with null
    // are unequal.
    if (message != other.message) return false
    if (detail != other.detail) return false
    return true
  }

  override fun hashCode(): Int {
    var result = code.hashCode()
    result = 31 * result + (message.hashCode())
    result = 31 * result + (detail.hashCode())
    return result
  }

  /**
   * The labels in this string are fixed text and do not follow the property names.
   */
  override fun toString(): String = "NetworkError(getMetric=$code, putMetric=$message, diff=$detail)"
}
