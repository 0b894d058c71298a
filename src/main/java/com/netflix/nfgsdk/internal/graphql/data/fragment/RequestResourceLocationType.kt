/*
 * Wraps an optional Entity as fragment data, where Entity pairs a __typename string with an
 * EventSender. Both classes compare and hash by their fields, so two parsed responses with equal
 * contents are equal.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

public class RequestResourceLocationType(
  public val entity: RequestResourceLocationType.Entity?
) : Fragment.Data {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RequestResourceLocationType) return false

    if (entity != other.entity) return false

    return true
  }

  public override fun hashCode(): Int {
    // A null entity hashes to 0, so two instances without an entity have the same hash and are
    // equal.
    var result = entity?.hashCode() ?: 0
    return result
  }

  public override fun toString(): String = "PinotSingleItemSection(entity=$entity)"

  public class Entity(
    public val typename: String,
    public val sender: EventSend
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Entity) return false

      if (typename != other.typename) return false
      if (sender != other.sender) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = typename.hashCode()
      // Combines both fields with the usual 31 multiplier, so a change in either typename or
      // sender changes the hash.
      result = 31 * result + (sender.hashCode())
      return result
    }

    public override fun toString(): String =
        "getMetric(CompositeMetrics=$typename, diff=$sender)"
  }
}
