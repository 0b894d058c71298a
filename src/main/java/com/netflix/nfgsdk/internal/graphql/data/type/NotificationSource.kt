/*
 * Value holder wrapping one optional profileGuid that is absent by default; equality, hash and
 * text form all come from that single field.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

class NotificationSource(
  val profileGuid: Optional<ProfileGuid?> = Optional.Absent,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NotificationSource) return false
    if (profileGuid != other.profileGuid) return false
    return true
  }

  /**
   * Delegating to the Optional keeps equal instances hashing alike, since equals compares only
   * profileGuid.
   */
  override fun hashCode(): Int = profileGuid.hashCode()

  override fun toString(): String = "NotificationSource(getMetric=$profileGuid)"
}
