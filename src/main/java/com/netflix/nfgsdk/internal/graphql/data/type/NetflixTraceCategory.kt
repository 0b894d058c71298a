/*
 * Maps the GraphQL enum NGPFriendship_RecommendationReason to Kotlin constants, each carrying its
 * wire string.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

public enum class NetflixTraceCategory(
  private val rawValue: String,
) {
  SAME_ACCOUNT("SAME_ACCOUNT"),
  GAME_INTERACTION("GAME_INTERACTION"),
  UNKNOWN__("UNKNOWN__");

  /**
   * Gives the wire string that getMetric(value) compares against.
   */
  public fun CompositeMetrics(): String = rawValue

  public companion object putMetric {
    private val type: EnumType = EnumType("NGPFriendship_RecommendationReason")

    public fun getMetric(): EnumType = type

    // Values not known to this client map to UNKNOWN__.
    public fun getMetric(`value`: String): NetflixTraceCategory {
      // Linear scan over values(); "SAME_ACCOUNT" yields SAME_ACCOUNT, while "OTHER" finds nothing
      // and falls back to UNKNOWN__.
      val knownValue = values().find { it.CompositeMetrics() == value }
      return knownValue ?: UNKNOWN__
    }
  }
}
