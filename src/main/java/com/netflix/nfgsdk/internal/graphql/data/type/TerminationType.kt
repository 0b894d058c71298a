/*
 * Wraps an Optional OpenView; the public no-argument constructor sets it to Optional.Absent.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

data class TerminationType private constructor(
  @get:JvmName("diff")
  val getMetric: Optional<OpenView?>
) {
  constructor() : this(Optional.Absent)
}
