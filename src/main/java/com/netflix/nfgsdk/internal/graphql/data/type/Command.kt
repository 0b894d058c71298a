/*
 * GraphQL input value whose single field defaults to Absent, so it is omitted.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

data class Command(
  val profileGuid: Optional<ProfileGuid> = Optional.Absent
)
