/*
 * Input object with a required playerId; toString prints it under NGPFriendship_RemoveFriendInput.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

public data class NetlixAppState(
  @get:JvmName("CompositeMetrics")
  public val playerId: String,
) {
  override fun toString(): String = "NGPFriendship_RemoveFriendInput(playerId=$playerId)"
}
