/*
 * Converts a TimeoutError to and from JSON through one adapter with a single required id field.
 * fromJson reads names until selectName returns anything other than 0, then builds the value.
 * toJson writes the id pair into an object the caller has already opened.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ComposeViewOverlayManager {
    object TimeoutErrorAdapter : Adapter<TimeoutError> {
        val names: List<String> = listOf(
            "id",
        )

        @JvmField
        val flag: Int = 8

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TimeoutError {
            var id: String? = null

            while (true) {
                when (reader.selectName(names)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // If no id field was read, id is still null here and the !! throws instead of building
            // a TimeoutError.
            return TimeoutError(
                id!!,
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: TimeoutError,
        ) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.getMetric())
        }
    }
}
