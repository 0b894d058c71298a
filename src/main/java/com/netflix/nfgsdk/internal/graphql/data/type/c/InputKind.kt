/*
 * Serializes CLUtils as a JSON input object with up to two optional fields, and fromJson always
 * throws. base is written as a nested object, and canHandleActions as a list whose elements are
 * written by ComposeViewOverlayManager.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional
import com.netflix.nfgsdk.internal.graphql.data.type.CLUtils

public object InputKind : Adapter<CLUtils> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CLUtils = error("Input type used in output position")

    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: CLUtils,
    ) {
        if (value.base is Optional.Present) {
            writer.name("base")
            BaseInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters,
                    value.base)
        }
        // list() writes a JSON array with one entry per element, and nullable() lets Present(null)
        // produce canHandleActions as null. An Absent value skips the key.
        if (value.canHandleActions is Optional.Present) {
            writer.name("canHandleActions")
            ComposeViewOverlayManager.list().nullable().optional().toJson(writer,
                    customScalarAdapters, value.canHandleActions)
        }
    }
}
