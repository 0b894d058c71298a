/*
 * Input object of five optional fields, one holding a list of getPath values; every field defaults
 * to Absent and is then left out.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

data class CpuFrequencyMetricsCollectorInitializer(
  val procFile: Optional<readProcFile> = Optional.Absent,
  val path: Optional<getPath> = Optional.Absent,
  val paths: Optional<List<getPath>> = Optional.Absent,
  val sparseIntArray: Optional<sparseIntArrayEquals> = Optional.Absent,
  val locationType: Optional<RequestResourceLocationType> = Optional.Absent
)
