/*
 * Carries the single required senderId value for rejecting a friendship invitation.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

/**
 * Input for rejecting a friendship invitation from the given sender.
 */
data class LoggingSource(
  val senderId: String
) {
  fun senderId(): String = senderId

  /**
   * Only the printed name changes; equals and hashCode still compare senderId alone.
   */
  override fun toString(): String = "NGPFriendship_RejectInvitationInput(senderId=$senderId)"
}
