/*
 * Variables adapter of the pinotGameDetailPage query: writes limit (the game id) and the four flag
 * inputs through the CpuFrequencyMetricsCollectorInitializer input adapter.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.PinotGameDetailPageQuery
import com.netflix.nfgsdk.internal.graphql.data.type.c.CpuFrequencyMetricsCollectorInitializer_InputAdapter

/**
 * The variables are written as name/value pairs into an object that the caller has already opened,
 * since serializeVariables never calls beginObject itself.
 */
object PinotGameDetailPageQuery_VariablesAdapter {
  @JvmStatic
  fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinotGameDetailPageQuery) {
    writer.name("limit")
    IntAdapter.toJson(writer, customScalarAdapters, value.limit)
    writer.name("first")
    // first, after, sort and filter each go through the same input adapter wrapped in obj(), so
    // each is written as its own nested object. limit alone is a plain integer, and the names come
    // out in the order written here.
    CpuFrequencyMetricsCollectorInitializer_InputAdapter.obj().toJson(writer, customScalarAdapters, value.first)
    writer.name("after")
    CpuFrequencyMetricsCollectorInitializer_InputAdapter.obj().toJson(writer, customScalarAdapters, value.after)
    writer.name("sort")
    CpuFrequencyMetricsCollectorInitializer_InputAdapter.obj().toJson(writer, customScalarAdapters, value.sort)
    writer.name("filter")
    CpuFrequencyMetricsCollectorInitializer_InputAdapter.obj().toJson(writer, customScalarAdapters, value.filter)
  }
}
