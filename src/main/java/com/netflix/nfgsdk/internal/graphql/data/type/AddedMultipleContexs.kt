/*
 * Carries one required playerId string as an input value, and compares and hashes instances by
 * that string alone.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

class AddedMultipleContexs(
  /**
   * ID of the user to be blocked
   */
  val playerId: String
) {


  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AddedMultipleContexs) return false
    if (playerId != other.playerId) return false
    return true
  }

  /**
   * Since 31 * 0 is 0, the result is simply playerId.hashCode().
   */
  override fun hashCode(): Int {
    var result = 0
    result = 31 * result + playerId.hashCode()
    return result
  }

  override fun toString(): String {
    return "NGPPlayerPrivacy_AddPlayerBlockInput(playerId=$playerId)"
  }
}
