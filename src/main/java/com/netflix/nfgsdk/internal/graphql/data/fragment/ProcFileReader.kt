/*
 * Reads and writes the fields of the PageInfo fragment inside an object the caller has opened, for
 * callers that address it as ProcFileReader.putMetric; the fields are handled by
 * PageInfoAdapters.PageInfoAdapter.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ProcFileReader {
    object putMetric {
        fun putMetric(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PageInfo =
            PageInfoAdapters.PageInfoAdapter.read(reader, customScalarAdapters)

        fun diff(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PageInfo) {
            PageInfoAdapters.PageInfoAdapter.toJson(writer, customScalarAdapters, value)
        }
    }
}
