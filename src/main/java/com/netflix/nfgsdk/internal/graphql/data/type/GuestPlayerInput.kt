/*
 * GraphQL input object GuestPlayerInput, with the fields its input adapter writes.
 */
package com.netflix.nfgsdk.internal.graphql.data.type


data class GuestPlayerInput(
  val guestPlayerId: String,
)
