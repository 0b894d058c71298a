/*
 * Input wrapper holding one optional OpenView field, which defaults to Absent so it is omitted
 * unless a value is supplied.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

data class EditProfile(
  val openView: Optional<OpenView> = Optional.Absent,
) {
  override fun toString(): String = "EditProfile(set=$openView)"
}
