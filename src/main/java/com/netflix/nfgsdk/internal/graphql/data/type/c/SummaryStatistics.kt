/*
 * Writes a SummaryStatisticsInput as JSON for a GraphQL request, and parsing always throws. Its
 * one field, base, is emitted only when Present. The value is nested through DataAccessEventArgs
 * wrapped by obj(), so it is written as a child object.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional
import com.netflix.nfgsdk.internal.graphql.data.type.SummaryStatisticsInput

public object SummaryStatistics : Adapter<Any> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any {
    // SummaryStatisticsInput only flows into requests, so reading one is rejected.
    throw IllegalStateException("Input type used in output position")
  }

  @Suppress("UNCHECKED_CAST")
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Any,
  ) {
    value as SummaryStatisticsInput
    if (value.base is Optional.Present) {
      writer.name("base")
      // If base is Absent, nothing is written. Present(null) writes "base":null, and any other
      // Present value becomes "base":{…} bracketed by obj().
      DataAccessEventArgs.obj().nullable().optional().toJson(writer,
          customScalarAdapters, value.base as Optional.Present<Any?>)
    }
  }
}
