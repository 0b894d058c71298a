/*
 * Variables adapter of the pinotGamesSdkMenuPageNew query (DeviceBatteryMetricsCollector): writes
 * every property of the operation under its own name, the fixed counts and null texts included; the
 * tracking info and the two inputs go through their input adapters.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.DeviceBatteryMetricsCollector
import com.netflix.nfgsdk.internal.graphql.data.type.c.CpuFrequencyMetricsCollectorInitializer_InputAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.c.GameTrackingInfo_InputAdapter

/**
 * Writes all nine variables in a fixed order into an object that the caller has already opened. No
 * key is ever left out, so null texts are sent as explicit JSON null and both Int counts are
 * always present.
 */
object DeviceBatteryMetricsCollectorVariablesAdapter {
  @JvmStatic
  fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeviceBatteryMetricsCollector) {
    writer.name("gameTrackingInfo")
    // gameTrackingInfo is the only optional input object: when it is null, JSON null is written,
    // and otherwise obj() opens an object around the fields the input adapter writes.
    GameTrackingInfo_InputAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.gameTrackingInfo)
    writer.name("firstCount")
    IntAdapter.toJson(writer, customScalarAdapters, value.firstCount)
    writer.name("secondCount")
    IntAdapter.toJson(writer, customScalarAdapters, value.secondCount)
    writer.name("text")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)
    writer.name("firstOptionalText")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstOptionalText)
    writer.name("secondOptionalText")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.secondOptionalText)
    writer.name("thirdOptionalText")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.thirdOptionalText)
    writer.name("primaryInput")
    // Both inputs use the same input adapter and are not nullable, so each must be set; obj()
    // opens and closes an object around the fields that adapter writes.
    CpuFrequencyMetricsCollectorInitializer_InputAdapter.obj().toJson(writer, customScalarAdapters, value.primaryInput)
    writer.name("secondaryInput")
    CpuFrequencyMetricsCollectorInitializer_InputAdapter.obj().toJson(writer, customScalarAdapters, value.secondaryInput)
  }
}
