/*
 * Defines a GraphQL mutation with no variables for the Apollo client. It supplies a constant id
 * and name, a root field built from the generated selections, and an adapter that parses the
 * response into Data, ResetPreferredLanguage, Language and Status.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.DeviceBatteryMetricsCollector1ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.DeviceBatteryMetricsCollector1Selections
import com.netflix.nfgsdk.internal.graphql.data.type.MutationType

class DeviceBatteryMetricsCollector1 : Mutation<DeviceBatteryMetricsCollector1.Data> {
    override fun id(): String = "0a0d2b7a-3b96-4a47-8135-1f1782496ad2"

    /**
     * error() always throws IllegalStateException, so this operation supplies no query text; only
     * id() and name() identify it.
     */
    override fun document(): String =
        error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

    override fun name(): String = "ResetPreferredLanguage"

    override fun adapter(): Adapter<Data> = DeviceBatteryMetricsCollector1ResponseAdapter.Data.obj()

    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = MutationType.type,
    )
        .selections(
            selections = DeviceBatteryMetricsCollector1Selections.root,
        )
        .build()

    /**
     * Left empty because the class has no properties to send as variables.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {}

    companion object

    data class Data(
        val resetPreferredLanguage: ResetPreferredLanguage?,
    ) : Mutation.Data {
        override fun toString(): String = "set(getMetric=$resetPreferredLanguage)"
    }

    /**
     * __typename is non-null and carries the concrete GraphQL type name of the result, while
     * language and status may each be null.
     */
    data class ResetPreferredLanguage(
        val __typename: String,
        val language: Language?,
        val status: Status?,
    ) {
        override fun toString(): String = "getMetric(getMetric=${__typename}, diff=$language, putMetric=$status)"
    }

    data class Language(
        val value: String,
    ) {
        override fun toString(): String = "diff(getMetric=$value)"
    }

    /**
     * Unlike Language.value, value here is nullable, so a Status can exist without a value.
     */
    data class Status(
        val value: String?,
    ) {
        override fun toString(): String = "putMetric(diff=$value)"
    }
}
