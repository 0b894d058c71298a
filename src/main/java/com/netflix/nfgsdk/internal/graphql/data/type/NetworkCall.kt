/*
 * GraphQL input object NetworkCall, with the fields its input adapter writes.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

data class NetworkCall(
  val base: Optional<Any?> = Optional.Absent,
  val canHandleBackgroundKinds: Optional<List<Any>?> = Optional.Absent,
)
