/*
 * GraphQL input object DataInput, with the fields its input adapter writes.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

data class DataInput(
  val base: Optional<Any?> = Optional.Absent,
)
