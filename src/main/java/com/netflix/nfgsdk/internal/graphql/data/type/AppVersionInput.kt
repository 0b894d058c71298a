/*
 * GraphQL input object AppVersionInput, with the fields its input adapter writes.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

/**
 * Holds four optional fields, each defaulting to Optional.Absent, so an unset field is left out
 * instead of being sent as null. The private properties are read only through the accessor
 * methods.
 */
data class AppVersionInput(
  private val appVersion: Optional<String?> = Optional.Absent,
  private val appVersionState: Optional<Any?> = Optional.Absent,
  private val osVersion: Optional<String?> = Optional.Absent,
  private val sdkVersion: Optional<String?> = Optional.Absent,
) {
  fun appVersion(): Optional<String?> = appVersion
  fun appVersionState(): Optional<Any?> = appVersionState
  fun osVersion(): Optional<String?> = osVersion
  fun sdkVersion(): Optional<String?> = sdkVersion
}
