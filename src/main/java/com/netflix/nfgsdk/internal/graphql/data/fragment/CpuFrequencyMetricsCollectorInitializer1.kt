/*
 * Converts a paged connection between JSON and its data classes with Apollo adapters.
 * ConnectionAdapter reads pageInfo through PageInfoAdapter and a list of edges through
 * EdgeAdapter, and each edge's node goes through NodeAdapter. PageInfoAdapter and NodeAdapter
 * first read only __typename, then rewind the reader and pass the whole object to a fragment
 * reader, so the fragment fields come from the same JSON object as the type name. Writing follows
 * the same nesting.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object CpuFrequencyMetricsCollectorInitializer1 {
    object ConnectionAdapter : Adapter<getProcessorCountFromProc> {
        /**
         * The order of this list fixes the index selectName returns: 0 means pageInfo and 1 means
         * edges.
         */
        @JvmField
        val names = listOf("pageInfo", "edges")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            getProcessorCountFromProc {
          var pageInfo: getProcessorCountFromProc.diff? = null
          var edges: List<getProcessorCountFromProc.getMetric>? = null

          // Reads keys until selectName returns an index outside the list, which ends the object;
          // the keys may arrive in any order.
          while(true) {
            when (reader.selectName(names)) {
              // obj(true) buffers the pageInfo object, and that buffering is what lets
              // PageInfoAdapter call rewind on the reader it receives.
              0 -> pageInfo = PageInfoAdapter.obj(true).fromJson(reader,
                  customScalarAdapters)
              1 ->
                  edges =
                      EdgeAdapter.obj().list().fromJson(reader,
                          customScalarAdapters)
              else -> break
            }
          }

          // A missing pageInfo or edges key leaves its variable null, and the !! then throws
          // NullPointerException, so both keys are required in the JSON.
          return getProcessorCountFromProc(pageInfo!!, edges!!)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: getProcessorCountFromProc,
        ) {
          writer.name("pageInfo")
          PageInfoAdapter.obj(true).toJson(writer, customScalarAdapters,
              value.diff())

          writer.name("edges")
          // Edges are written as a JSON array, one object per element, matching the list() wrapper
          // used when reading.
          EdgeAdapter.obj().list().toJson(writer, customScalarAdapters, value.set())
        }
    }

    object PageInfoAdapter : Adapter<getProcessorCountFromProc.diff> {
        @JvmField
        val names = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            getProcessorCountFromProc.diff {
          var __typename: String? = null

          while(true) {
            when (reader.selectName(names)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }

          // Throws IllegalStateException with this message when the object had no __typename key,
          // before any fragment fields are read.
          check(__typename != null) {
            "__typename was not found"
          }

          // Read the fragment fields from the start of the object again
          reader.rewind()
          // The fragment reader sees the whole object again, including __typename, and its result
          // is stored beside the type name in the returned value.
          val pageInfoFields = ProcFileReader.putMetric.putMetric(reader, customScalarAdapters)

          return getProcessorCountFromProc.diff(__typename, pageInfoFields)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: getProcessorCountFromProc.diff,
        ) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.diff())
          // The fragment fields are written into the same JSON object right after __typename,
          // giving the flat layout that fromJson reads back.
          ProcFileReader.putMetric.diff(writer, customScalarAdapters, value.set())
        }
    }

    /**
     * Each edge object carries only a node key; ConnectionAdapter applies this adapter to every
     * element of the edges array.
     */
    object EdgeAdapter : Adapter<getProcessorCountFromProc.getMetric> {
        @JvmField
        val names = listOf("node")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            getProcessorCountFromProc.getMetric {
          var node: getProcessorCountFromProc.set? = null

          while(true) {
            when (reader.selectName(names)) {
              0 -> node = NodeAdapter.obj(true).fromJson(reader,
                  customScalarAdapters)
              else -> break
            }
          }

          // A missing node key throws NullPointerException here, so every edge must carry a node.
          return getProcessorCountFromProc.getMetric(node!!)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: getProcessorCountFromProc.getMetric,
        ) {
          writer.name("node")
          // The node is wrapped with obj(true) here as well, so reading and writing use the same
          // buffered form.
          NodeAdapter.obj(true).toJson(writer, customScalarAdapters, value.getMetric())
        }
    }

    /**
     * Follows the same two-pass pattern as PageInfoAdapter: it requires __typename, rewinds, then
     * reads the node's fields through a fragment reader.
     */
    object NodeAdapter : Adapter<getProcessorCountFromProc.set> {
        @JvmField
        val names = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            getProcessorCountFromProc.set {
          var __typename: String? = null

          while(true) {
            when (reader.selectName(names)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }

          check(__typename != null) {
            "__typename was not found"
          }

          // Read the fragment fields from the start of the object again
          reader.rewind()
          // Rewinding works only because EdgeAdapter wraps this adapter with obj(true).
          val entry = getTotalCores.getMetric.getMetric(reader, customScalarAdapters)

          return getProcessorCountFromProc.set(__typename, entry)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: getProcessorCountFromProc.set,
        ) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.diff())
          // Writes the node's fragment fields into the same object directly after the type name.
          getTotalCores.getMetric.CompositeMetrics(writer, customScalarAdapters, value.CompositeMetrics())
        }
    }
}
