/*
 * Holds one optional field; its public constructor lets callers set it, and an unset field stays
 * Absent.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

public data class FriendshipStatus(
  val controllerCharacteristics: Optional<ControllerCharacteristics> = Optional.Absent
)
