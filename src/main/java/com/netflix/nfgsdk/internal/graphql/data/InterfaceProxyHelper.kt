/*
 * The query that checks whether a public handle is free (operation NgpCheckHandleAvailability,
 * variable handle). Its answer, read by __typename, is UPIHandleAvailable or UPIHandleUnavailable
 * with an alert. The accessor names are the ones CheckHandleAvailabilityRequest calls.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields

/**
 * The handle is the only variable sent.
 */
class InterfaceProxyHelper(private val handle: String) : Query<InterfaceProxyHelper.Data> {
    override fun id(): String = OPERATION_NAME

    /**
     * Unlike the other operations here, document() returns an empty string rather than throwing.
     */
    override fun document(): String = ""

    override fun name(): String = OPERATION_NAME

    /**
     * Writes "handle": handle as a string.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("handle")
        writer.value(handle)
    }

    override fun adapter(): Adapter<Data> = object : Adapter<Data> {
        @Suppress("UNCHECKED_CAST")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            // Every step below uses as?, so a missing or wrongly shaped field becomes null rather
            // than an exception, with one exception noted below.
            val data = AnyAdapter.fromJson(reader, customScalarAdapters) as Map<String, Any?>
            // A handleCheck that is absent or not an object yields Data(null).
            val check = data["handleCheck"] as? Map<String, Any?>
            return Data(check?.let {
                // Follows handleCheck.unavailableDetails.alert.message. Any missing level leaves
                // message null, and then no UnavailableDetails is built at all.
                val message = ((it["unavailableDetails"] as? Map<String, Any?>)?.get("alert") as? Map<String, Any?>)?.get("message")
                // A non-string __typename becomes null. The message is cast with a plain as
                // String, so a message that is not text throws ClassCastException. AlertFields
                // receives only the message, and its other four arguments are null.
                HandleCheck(it["__typename"] as? String, message?.let { m ->
                    UnavailableDetails(Alert(AlertFields(null, null, m as String, null, null)))
                })
            })
        }

        // The answer can only be read; writing it always throws.
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            throw UnsupportedOperationException("the handle check answer is only read")
        }
    }

    /**
     * The root type "Query" is built inline with no selections.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    class Data(private val check: HandleCheck?) : Query.Data {
        fun handleCheck(): HandleCheck? = check
    }

    /**
     * details is null whenever the reply carried no alert message, for example for
     * UPIHandleAvailable.
     */
    class HandleCheck(private val typename: String?, private val details: UnavailableDetails?) {
        fun typename(): String? = typename

        fun unavailableDetails(): UnavailableDetails? = details
    }

    class UnavailableDetails(private val alert: Alert?) {
        fun alert(): Alert? = alert
    }

    class Alert(private val fields: AlertFields?) {
        fun alertFields(): AlertFields? = fields
    }

    companion object {
        /**
         * Used as both id() and name().
         */
        const val OPERATION_NAME = "NgpCheckHandleAvailability"
    }
}
