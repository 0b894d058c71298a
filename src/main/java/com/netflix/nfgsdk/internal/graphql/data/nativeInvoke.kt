/*
 * The mutation that sets the current player's public handle (operation NgpSetPlayerHandle,
 * variable handle). Its payload, read by __typename, is the player's profile on
 * UPISetHandleSuccess, or an alert on the moderation, unavailable and validation errors. The
 * accessor names are the ones SetHandleRequest calls.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields

/**
 * The handle is the only variable and is kept private; this is a plain class, so two mutations
 * with the same handle are not equal.
 */
class nativeInvoke(private val handle: String) : Mutation<nativeInvoke.CompositeMetrics> {
    override fun id(): String = OPERATION_NAME

    override fun document(): String = ""

    override fun name(): String = OPERATION_NAME

    /**
     * Writes only the handle name and value straight into the object the caller has open, with no
     * nested wrapper object.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("handle")
        writer.value(handle)
    }

    /**
     * The answer is read as raw maps; a missing or non-map setPlayerHandle gives a
     * CompositeMetrics with a null payload instead of throwing, though the outer data map is cast
     * without a check.
     */
    override fun adapter(): Adapter<CompositeMetrics> = object : Adapter<CompositeMetrics> {
        @Suppress("UNCHECKED_CAST")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompositeMetrics {
            val data = AnyAdapter.fromJson(reader, customScalarAdapters) as Map<String, Any?>
            return CompositeMetrics((data["setPlayerHandle"] as? Map<String, Any?>)?.let(::payload))
        }

        // Serializing the data always throws, so only parsing is supported.
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompositeMetrics) {
            throw UnsupportedOperationException("the set-handle answer is only read")
        }
    }

    override fun rootField(): CompiledField =
        CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

    /** The mutation's data: the set-handle payload. */
    class CompositeMetrics(private val payload: Payload?) : Mutation.Data {
        fun getMetric(): Payload? = payload
    }

    /**
     * At most one of moderation, unavailable and validation is non-null, picked by typename in
     * payload(); success is set separately whenever a profile map is present.
     */
    class Payload(
        private val typename: String,
        private val success: Success?,
        private val moderation: Moderation?,
        private val unavailable: Unavailable?,
        private val validation: Validation?,
    ) {
        /**
         * This member function is named CompositeMetrics and returns the typename; it is separate
         * from the nested class of the same name.
         */
        fun CompositeMetrics(): String = typename

        fun set(): Success? = success

        fun putMetric(): Moderation? = moderation

        fun getMetric(): Unavailable? = unavailable

        fun diff(): Validation? = validation
    }

    class Success(private val profile: setIsValid?) {
        fun getMetric(): setIsValid? = profile
    }

    /** The player's profile after the handle was set. */
    class setIsValid(private val handle: String?) {
        fun getHandle(): String? = handle
    }

    class Moderation(private val alert: ModerationAlert?) {
        fun set(): ModerationAlert? = alert
    }

    class ModerationAlert(private val fields: AlertFields?) {
        fun putMetric(): AlertFields? = fields
    }

    class Unavailable(private val alert: UnavailableAlert?) {
        fun set(): UnavailableAlert? = alert
    }

    class UnavailableAlert(private val fields: AlertFields?) {
        fun CompositeMetrics(): AlertFields? = fields
    }

    class Validation(private val alert: ValidationAlert?) {
        fun getMetric(): ValidationAlert? = alert
    }

    class ValidationAlert(private val fields: AlertFields?) {
        fun set(): AlertFields? = fields
    }

    companion object {
        /**
         * Used for both id() and name(), so the operation's id and name are the same string.
         */
        const val OPERATION_NAME = "NgpSetPlayerHandle"

        @Suppress("UNCHECKED_CAST")
        private fun payload(json: Map<String, Any?>): Payload {
            // A missing or non-string __typename matches none of the three error names below, so
            // every error branch stays null.
            val typename = json["__typename"] as? String ?: ""
            // The alert is built once from the top-level alert map, keeping only its message and
            // passing null for the other four AlertFields arguments; whichever error branch is
            // chosen gets this same object.
            val alert = (json["alert"] as? Map<String, Any?>)?.let { AlertFields(null, null, it["message"] as? String, null, null) }
            // Example: {"__typename":"UPISetHandleValidationError","alert":{"message":"m"}} gives
            // a payload whose validation holds AlertFields with message m, while success,
            // moderation and unavailable are null.
            return Payload(
                typename,
                (json["profile"] as? Map<String, Any?>)?.let { Success(setIsValid(it["handle"] as? String)) },
                if (typename == "UPISetHandleModerationError") Moderation(ModerationAlert(alert)) else null,
                if (typename == "UPISetHandleUnavailableError") Unavailable(UnavailableAlert(alert)) else null,
                if (typename == "UPISetHandleValidationError") Validation(ValidationAlert(alert)) else null,
            )
        }
    }
}
