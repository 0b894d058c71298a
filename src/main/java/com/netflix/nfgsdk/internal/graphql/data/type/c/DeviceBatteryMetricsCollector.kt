/*
 * Converts DeviceBatteryMetricsCollectorType to and from a single JSON string, using safeValueOf
 * when reading and rawValue when writing. No object or field names appear, only the scalar string.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.DeviceBatteryMetricsCollectorType

public object DeviceBatteryMetricsCollector : Adapter<DeviceBatteryMetricsCollectorType> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DeviceBatteryMetricsCollectorType {
        // The !! makes a null token end the read with a NullPointerException.
        val __pipeTypes = reader.nextString()!!
        return DeviceBatteryMetricsCollectorType.safeValueOf(__pipeTypes)
    }

    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: DeviceBatteryMetricsCollectorType,
    ) {
        writer.value(value.rawValue)
    }
}
