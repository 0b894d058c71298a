/*
 * Pairs a required string with an Optional value that may hold anything, under JVM getter names
 * differing from the properties.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

data class SummarizeCloudSaveDB(
  @get:JvmName("diff")
  val putMetric: String,
  @get:JvmName("putMetric")
  val CompositeMetrics: Optional<Any?>
)
