/*
 * Wraps an optional profileGuid value that defaults to Optional.Absent when not supplied.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

public data class ActionFailed(
  public val profileGuid: Optional<ProfileGuid> = Optional.Absent,
) {
  override fun toString(): String = "ActionFailed(set=$profileGuid)"
}
