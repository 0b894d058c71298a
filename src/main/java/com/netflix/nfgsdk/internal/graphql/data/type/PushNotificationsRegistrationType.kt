/*
 * Holds one receiver identifier string as an immutable value, with structural equality generated
 * for the data class.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

data class PushNotificationsRegistrationType(
  val receiverId: String
) {
  override fun toString(): String =
      "NGPFriendship_SendInvitationInput(receiverId=$receiverId)"
}
