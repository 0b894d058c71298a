/*
 * Reads and writes the section edge fragment (id, cursor and optional section node) for callers
 * that address it as NetworkError.getMetric; the fields are handled by ConnectionAdapters.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NetworkError {
  object getMetric : Adapter<Edge> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Edge =
      CompositeMetrics(reader, customScalarAdapters)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Edge) =
      putMetric(writer, customScalarAdapters, value)

    fun CompositeMetrics(reader: JsonReader, adapters: CustomScalarAdapters): Edge =
      ConnectionAdapters.EdgeAdapter.read(reader, adapters)

    fun putMetric(writer: JsonWriter, adapters: CustomScalarAdapters, value: Edge) {
      ConnectionAdapters.EdgeAdapter.toJson(writer, adapters, value)
    }
  }
}
