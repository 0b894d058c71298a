/*
 * Reads AchievementsRepo from one JSON string via safeValueOf and writes it back as rawValue, so
 * the raw string is the single wire form.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.AchievementsRepo

public object DeviceLocale : Adapter<AchievementsRepo> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AchievementsRepo {
        // The !! makes a null token throw NullPointerException before the lookup runs.
        val __pipeTypes = reader.nextString()!!
        return AchievementsRepo.safeValueOf(__pipeTypes)
    }

    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: AchievementsRepo,
    ) {
        writer.value(value.rawValue)
    }
}
