/*
 * Holds one Optional characteristics value and derives equals, hashCode and toString from it
 * alone.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

class AppStateType private constructor(
  val characteristics: Optional<ControllerCharacteristics?>
) {
  /**
   * The primary constructor is private, so outside code always gets characteristics as
   * Optional.Absent.
   */
  constructor() : this(Optional.Absent)


  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AppStateType) return false
    if (characteristics != other.characteristics) return false
    return true
  }

  /**
   * With a single field, the result reduces to characteristics.hashCode().
   */
  override fun hashCode(): Int {
    var result = 0
    result = 31 * result + characteristics.hashCode()
    return result
  }

  override fun toString(): String {
    return "AppStateType(putMetric=$characteristics)"
  }
}
