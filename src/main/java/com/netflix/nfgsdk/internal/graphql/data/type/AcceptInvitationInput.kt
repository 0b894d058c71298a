/*
 * GraphQL input value AcceptInvitationInput: the senderId of the invitation being accepted.
 */
package com.netflix.nfgsdk.internal.graphql.data.type


data class AcceptInvitationInput(
  val senderId: String
)
