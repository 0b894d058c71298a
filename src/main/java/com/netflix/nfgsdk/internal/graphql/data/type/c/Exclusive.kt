/*
 * Writes the ButtonCapabilitiesInput input object as JSON, and rejects parsing. It has two
 * optional fields, base and capabilitiesByButton, and each is serialized as a nested object by its
 * own adapter.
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
import com.netflix.nfgsdk.internal.graphql.data.type.ButtonCapabilitiesInput

public object Exclusive : Adapter<ButtonCapabilitiesInput> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ButtonCapabilitiesInput = error("Input type used in output position")

    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: ButtonCapabilitiesInput,
    ) {
        // Each field is tested separately, so the output holds both, one or neither key, and
        // Absent ones add nothing.
        if (value.base is Optional.Present) {
            writer.name("base")
            BaseInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters,
                    value.base)
        }
        // capabilitiesByButton follows base, so when both are Present the keys appear in that
        // order.
        if (value.capabilitiesByButton is Optional.Present) {
            writer.name("capabilitiesByButton")
            CapabilitiesByButtonInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters,
                    value.capabilitiesByButton)
        }
    }
}
