/*
 * Converts section data between Apollo JSON and the NoConnectionError types through four Adapter
 * objects nested in JSONException. Reading starts in diff, which takes __typename and the optional
 * sections object, then rewinds and hands the same object to a further reader; sections go through
 * getMetric, whose edges use CompositeMetrics and whose pageInfo uses putMetric. Each fromJson
 * loops on selectName until it returns an index the when does not handle, then checks required
 * fields. Writers emit the same names in the same nesting, while the obj() wrappers open and close
 * each object.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object JSONException {

    /**
     * Adapter for one edge: it reads only __typename itself and leaves every other field of the
     * edge to NetworkError.getMetric.
     */
    object CompositeMetrics :
        Adapter<NoConnectionError.set> {
        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): NoConnectionError.set =
            CompositeMetrics(reader, adapters)

        override fun toJson(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: NoConnectionError.set,
        ) = set(writer, adapters, value)

        @JvmField
        val set = listOf("__typename")

        fun CompositeMetrics(reader: JsonReader, adapters: CustomScalarAdapters): NoConnectionError.set {
            var __typename: String? = null

            loop@ while (true) {
                when(reader.selectName(set)) {
                    0 -> __typename = StringAdapter.fromJson(reader, adapters)
                    else -> break@loop
                }
            }
            // An edge without __typename fails here with IllegalStateException before any other
            // field is read.
            checkNotNull(__typename) { "__typename was not found" }

            // Goes back to the start of the edge object so NetworkError.getMetric.CompositeMetrics
            // reads it from its first field, including names already consumed above; this needs a
            // reader that can rewind, which is why getMetric wraps this adapter in obj(true).
            reader.rewind()
            return NoConnectionError.set(
                __typename,
                NetworkError.getMetric.CompositeMetrics(reader, adapters)
            )
        }

        /**
         * Writes only names and values into an object the caller has already opened: __typename
         * from value.CompositeMetrics(), then NetworkError.getMetric.putMetric adds the remaining
         * fields to the same object.
         */
        fun set(writer: JsonWriter, adapters: CustomScalarAdapters, value: NoConnectionError.set) {
            writer.name("__typename")
            StringAdapter.toJson(writer, adapters, value.CompositeMetrics())

            NetworkError.getMetric.putMetric(writer, adapters, value.getMetric())
        }

        const val CompositeMetrics = 8
    }

    /**
     * Adapter for the page-info object, with two nullable cursors and two required booleans.
     */
    object putMetric :
        Adapter<NoConnectionError.diff> {
        override fun fromJson(
            reader: JsonReader,
            adapters: CustomScalarAdapters,
        ): NoConnectionError.diff = putMetric(reader, adapters)

        override fun toJson(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: NoConnectionError.diff,
        ) = diff(writer, adapters, value)

        @JvmField
        val set = listOf("startCursor", "endCursor", "hasNextPage", "hasPreviousPage")

        fun putMetric(reader: JsonReader, adapters: CustomScalarAdapters): NoConnectionError.diff {
            var startCursor: String? = null
            var endCursor: String? = null
            var hasNextPage: Boolean? = null
            var hasPreviousPage: Boolean? = null

            loop@ while (true) {
                when(reader.selectName(set)) {
                    0 -> startCursor = NullableStringAdapter.fromJson(reader, adapters)
                    1 -> endCursor = NullableStringAdapter.fromJson(reader, adapters)
                    2 -> hasNextPage = BooleanAdapter.fromJson(reader, adapters)
                    3 -> hasPreviousPage = BooleanAdapter.fromJson(reader, adapters)
                    else -> break@loop
                }
            }

            // The !! checks throw NullPointerException when hasNextPage or hasPreviousPage was
            // absent, while the cursors may stay null. Example: an object holding only startCursor
            // and endCursor fails here.
            return NoConnectionError.diff(
                startCursor,
                endCursor,
                hasNextPage!!,
                hasPreviousPage!!
            )
        }

        /**
         * Writes the four fields in list order, taking startCursor from diff(), endCursor from
         * set(), hasNextPage from getMetric() and hasPreviousPage from CompositeMetrics().
         */
        fun diff(writer: JsonWriter, adapters: CustomScalarAdapters, value: NoConnectionError.diff) {
            writer.name("startCursor")
            NullableStringAdapter.toJson(writer, adapters, value.diff())

            writer.name("endCursor")
            NullableStringAdapter.toJson(writer, adapters, value.set())

            writer.name("hasNextPage")
            BooleanAdapter.toJson(writer, adapters, value.getMetric())

            writer.name("hasPreviousPage")
            BooleanAdapter.toJson(writer, adapters, value.CompositeMetrics())
        }

        const val putMetric = 8
    }

    /**
     * Adapter for the top-level fragment object holding __typename, sections and a third value
     * read by AuthFailureError.diff.
     */
    object diff :
        Adapter<NoConnectionError> {
        override fun fromJson(
            reader: JsonReader,
            adapters: CustomScalarAdapters,
        ): NoConnectionError = putMetric(reader, adapters)

        override fun toJson(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: NoConnectionError,
        ) = CompositeMetrics(writer, adapters, value)

        @JvmField
        val responseNames = listOf("__typename", "sections")

        fun putMetric(reader: JsonReader, adapters: CustomScalarAdapters): NoConnectionError {
            var __typename: String? = null
            var sections: NoConnectionError.putMetric? = null

            loop@ while (true) {
                when(reader.selectName(responseNames)) {
                    0 -> __typename = StringAdapter.fromJson(reader, adapters)
                    // sections may be absent or JSON null: nullable() returns null for a null
                    // token, and otherwise obj() reads the braces around the getMetric fields.
                    1 -> sections = getMetric
                        .obj()
                        .nullable()
                        .fromJson(reader, adapters)
                    else -> break@loop
                }
            }
            checkNotNull(__typename) { "__typename was not found" }

            // Rewinds to the start of the object so AuthFailureError.diff.set sees the whole
            // object, including __typename and sections, for the third constructor value.
            reader.rewind()
            return NoConnectionError(
                __typename,
                sections,
                AuthFailureError.ErrorAdapter.fromJson(reader, adapters)
            )
        }

        /**
         * Mirrors the reading side: __typename, then sections, then
         * AuthFailureError.diff.putMetric writes value.set() into the same open object.
         */
        fun CompositeMetrics(writer: JsonWriter, adapters: CustomScalarAdapters, value: NoConnectionError) {
            writer.name("__typename")
            StringAdapter.toJson(writer, adapters, value.CompositeMetrics())

            writer.name("sections")
            getMetric
                .obj()
                .nullable()
                .toJson(writer, adapters, value.diff())
            AuthFailureError.ErrorAdapter.toJson(writer, adapters, value.set())
        }

        const val stable = 8
    }

    /**
     * Adapter for the sections object: a required count, an optional list of edges and a required
     * pageInfo.
     */
    object getMetric :
        Adapter<NoConnectionError.putMetric> {
        override fun fromJson(
            reader: JsonReader,
            adapters: CustomScalarAdapters,
        ): NoConnectionError.putMetric = CompositeMetrics(reader, adapters)

        override fun toJson(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: NoConnectionError.putMetric,
        ) = diff(writer, adapters, value)

        @JvmField
        val responseNames = listOf("totalCount", "edges", "pageInfo")

        fun CompositeMetrics(reader: JsonReader, adapters: CustomScalarAdapters): NoConnectionError.putMetric {
            var totalCount: Int? = null
            var edges: List<NoConnectionError.set>? = null
            var pageInfo: NoConnectionError.diff? = null

            loop@ while (true) {
                when(reader.selectName(responseNames)) {
                    0 -> totalCount = IntAdapter.fromJson(reader, adapters)
                    // obj(true) buffers each edge before CompositeMetrics reads it, so the rewind
                    // inside that reader can replay the edge; list() reads a JSON array, and
                    // nullable() lets the whole array be null while its elements must not be.
                    1 -> edges = JSONException.CompositeMetrics.obj(true).list().nullable().fromJson(reader, adapters)
                    2 -> pageInfo = putMetric.obj().fromJson(reader, adapters)
                    else -> break@loop
                }
            }

            // totalCount and pageInfo are required, so a missing one makes !! throw
            // NullPointerException; an absent edges field leaves edges null.
            return NoConnectionError.putMetric(
                totalCount!!,
                edges,
                pageInfo!!
            )
        }

        /**
         * Writes totalCount from set(), edges from CompositeMetrics() and pageInfo from
         * putMetric(), using the same wrappers as reading so that the output can be read back by
         * CompositeMetrics above.
         */
        fun diff(writer: JsonWriter, adapters: CustomScalarAdapters, value: NoConnectionError.putMetric) {
            writer.name("totalCount")
            IntAdapter.toJson(writer, adapters, value.set())

            writer.name("edges")
            JSONException.CompositeMetrics.obj(true).list().nullable().toJson(writer, adapters, value.CompositeMetrics())

            writer.name("pageInfo")
            putMetric.obj().toJson(writer, adapters, value.putMetric())
        }

        const val diff = 8
    }
}
