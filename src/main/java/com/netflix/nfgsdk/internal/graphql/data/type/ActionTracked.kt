/*
 * Holds one Optional openView value, and equality, hashing and text form all come from that single
 * field.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

class ActionTracked private constructor(
  val openView: Optional<OpenView?>
) {
  /**
   * Callers outside the class can only use this constructor, so they always get openView as
   * Optional.Absent.
   */
  constructor() : this(Optional.Absent)


  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionTracked) return false
    if (openView != other.openView) return false
    return true
  }

  override fun hashCode(): Int {
    var result = 0
    result = 31 * result + openView.hashCode()
    return result
  }

  override fun toString(): String {
    return "ActionTracked(diff=$openView)"
  }
}
