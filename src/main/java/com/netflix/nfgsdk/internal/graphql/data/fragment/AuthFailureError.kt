/*
 * Converts ParseError and its nested getMetric and diff types to and from JSON through three
 * Apollo adapters that call one another. ErrorAdapter hands trackingInfo to MetricAdapter.
 * MetricAdapter reads the typename, rewinds the same object, and then lets DiffAdapter read
 * further fields when the typename matches. Writing follows the same chain and emits fields in the
 * order of each names list.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes

object AuthFailureError {
    object ErrorAdapter : Adapter<ParseError> {
        /**
         * The index of each entry is the branch number matched in fromJson, so reordering this
         * list without reordering the when branches sends values to the wrong variables.
         */
        val names: List<String> = listOf(
            "expiresTime",
            "id",
            "version",
            "sessionId",
            "displayString",
            "trackingInfo",
        )

        @JvmField
        val flag: Int = 8

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ParseError {
            var expiresTime: Any? = null
            var id: String? = null
            var version: String? = null
            var sessionId: String? = null
            var displayString: String? = null
            var trackingInfo: ParseError.getMetric? = null

            // Each pass reads one known field. Any selectName result outside 0..5 ends the loop.
            while (true) {
                when (reader.selectName(names)) {
                    0 -> expiresTime = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                    // id uses the non-null StringAdapter, unlike the other string fields. If id is
                    // absent, it stays null and the !! below throws.
                    1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> version = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> sessionId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> displayString = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // obj(true) buffers the nested object, which lets MetricAdapter call
                    // reader.rewind() and read it twice. nullable() turns a JSON null into a null
                    // trackingInfo.
                    5 -> trackingInfo = MetricAdapter.obj(true).nullable()
                        .fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Only id is required. For example, {"id":"a"} yields ParseError(null, "a", null,
            // null, null, null).
            return ParseError(
                expiresTime,
                id!!,
                version,
                sessionId,
                displayString,
                trackingInfo,
            )
        }

        /**
         * Writes only name/value pairs and never opens or closes an object, so the caller must
         * already have begun one.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ParseError,
        ) {
            writer.name("expiresTime")
            NullableAnyAdapter.toJson(writer, customScalarAdapters, value.putMetric())

            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.CompositeMetrics())

            writer.name("version")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.set())

            writer.name("sessionId")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.diff())

            writer.name("displayString")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.getMetric())

            writer.name("trackingInfo")
            // Uses the same buffered, nullable chain as reading, so a null getMetrics() value is
            // written as JSON null.
            MetricAdapter.obj(true).nullable().toJson(
                writer,
                customScalarAdapters,
                value.getMetrics(),
            )
        }
    }

    /**
     * Handles an object whose extra fields depend on its __typename. The gameId fields are read
     * from and written to the same JSON object, not from a nested one.
     */
    object MetricAdapter : Adapter<ParseError.getMetric> {
        val names: List<String> = listOf(
            "__typename",
            "requestId",
        )

        @JvmField
        val flag: Int = 8

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ParseError.getMetric {
            var __typename: String? = null
            var requestId: String? = null
            // No branch of the loop sets gameInfo; only the typename test after the rewind can set
            // it.
            var gameInfo: ParseError.diff? = null

            while (true) {
                when (reader.selectName(names)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> requestId = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Fails with an IllegalStateException before any rewind when the object has no
            // __typename.
            check(__typename != null) {
                "__typename was not found"
            }

            // Returns the reader to the start of the current object so that DiffAdapter can pick
            // out its own names from the same fields. This depends on the buffering requested by
            // obj(true).
            reader.rewind()
            // With __typename "PinotGamesSdkPageTrackingInfo", gameInfo is filled. Any other
            // typename leaves it null.
            if (possibleTypes("PinotGamesSdkPageTrackingInfo").evaluate(customScalarAdapters.variables(), __typename)) {
                gameInfo = DiffAdapter.fromJson(reader, customScalarAdapters)
            }

            // requestId is required, so a missing requestId makes the !! throw.
            return ParseError.getMetric(
                __typename!!,
                requestId!!,
                gameInfo,
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ParseError.getMetric,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.set())

            writer.name("requestId")
            StringAdapter.toJson(writer, customScalarAdapters, value.CompositeMetrics())

            // The optional fields go into the same object, right after requestId, mirroring how
            // they were read.
            val gameInfo = value.putMetric()
            if (gameInfo != null) {
                DiffAdapter.toJson(writer, customScalarAdapters, gameInfo)
            }
        }
    }

    /**
     * Both fields are optional, so an object with neither field yields diff(null, null).
     */
    object DiffAdapter : Adapter<ParseError.diff> {
        val names: List<String> = listOf(
            "gameId",
            "gameUnifiedEntityId",
        )

        @JvmField
        val flag: Int = 8

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ParseError.diff {
            var gameId: String? = null
            var gameUnifiedEntityId: String? = null

            while (true) {
                when (reader.selectName(names)) {
                    0 -> gameId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> gameUnifiedEntityId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return ParseError.diff(
                gameId,
                gameUnifiedEntityId,
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ParseError.diff,
        ) {
            writer.name("gameId")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.set())

            writer.name("gameUnifiedEntityId")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.CompositeMetrics())
        }
    }
}
