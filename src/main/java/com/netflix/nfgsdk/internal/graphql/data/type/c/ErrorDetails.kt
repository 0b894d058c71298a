/*
 * Serializes the SourceCodeReference input object, writing its optional base as a nested object
 * through SourceCodeReferenceBaseInputAdapter. Deserializing always fails.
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
import com.netflix.nfgsdk.internal.graphql.data.type.SourceCodeReference

public object ErrorDetails : Adapter<SourceCodeReference> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SourceCodeReference = error("Input type used in output position")

    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: SourceCodeReference,
    ) {
        // An Absent base leaves the key out entirely. A Present base is written, and the nullable
        // wrapper lets Present(null) come out as an explicit JSON null.
        if (value.base is Optional.Present) {
            writer.name("base")
            // obj() wraps the nested adapter's fields in their own braces.
            SourceCodeReferenceBaseInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters,
                    value.base)
        }
    }
}
