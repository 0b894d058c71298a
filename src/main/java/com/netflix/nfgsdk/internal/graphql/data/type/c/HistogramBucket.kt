/*
 * Writes the RunType input object with one optional base field encoded by BaseInputAdapter, and
 * throws on any read.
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
import com.netflix.nfgsdk.internal.graphql.data.type.RunType

public object HistogramBucket : Adapter<RunType> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RunType = error("Input type used in output position")

    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: RunType,
    ) {
        if (value.base is Optional.Present) {
            // The key is written before the value adapter runs, so it must stay inside the Present
            // check to keep absent fields fully omitted.
            writer.name("base")
            BaseInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters,
                    value.base)
        }
    }
}
