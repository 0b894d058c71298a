/*
 * Defines an Apollo GraphQL mutation that sends one PushNotificationsRegistrationType input and
 * decodes a non-null metric result. serializeVariables passes the whole operation to
 * DeviceBatteryMetrics, which writes the input. adapter() reads the response into Data. In the
 * result, name is required, while six wrapper objects are each nullable and each wraps a nullable
 * string, so a value can be missing at either level. The server sees only id() and name(), since
 * document() always throws.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.CpuFrequencyMetricsCollectorResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.DeviceBatteryMetrics
import com.netflix.nfgsdk.internal.graphql.data.selections.CpuFrequencyMetricsCollectorSelections
import com.netflix.nfgsdk.internal.graphql.data.type.MutationRoot
import com.netflix.nfgsdk.internal.graphql.data.type.PushNotificationsRegistrationType

/**
 * Being a data class, two instances built from equal input compare equal and share a hash code.
 */
data class CpuFrequencyMetricsCollector(val input: PushNotificationsRegistrationType) : Mutation<CpuFrequencyMetricsCollector.Data> {
    /**
     * metric is non-null here, so a response whose metric is null cannot decode into Data.
     */
    data class Data (
            val metric: Metric
    ) : Mutation.Data

    data class Metric (
            val name: String,
            val label: Label?,
            val tag: Tag?,
            val key: Key?,
            val code: Code?,
            val text: Text?,
            val ident: Ident?
    )

    /**
     * Label through Ident share this shape: Label(null) means the object came back without a
     * value, while a null label in Metric means the object itself was absent.
     */
    data class Label (
            val `value`: String?
    )

    data class Tag (
            val `value`: String?
    )

    data class Key (
            val `value`: String?
    )

    data class Code (
            val `value`: String?
    )

    data class Text (
            val `value`: String?
    )

    data class Ident (
            val `value`: String?
    )

    companion object {
        val OPERATION_ID: String="d5c87ce7-ea34-410d-977f-391e6fbee7a3"
    }

    override fun adapter(): Adapter<Data> = CpuFrequencyMetricsCollectorResponseAdapter.Data.obj()

    /**
     * Passes this operation to DeviceBatteryMetrics, which reads input from it and writes the
     * variables JSON.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {        DeviceBatteryMetrics.serializeVariables(writer, customScalarAdapters, this)    }

    override fun id(): String =OPERATION_ID

    override fun name(): String = "NgpFriendshipSendInvitation"

    /**
     * Throws on every call, so this mutation has to be sent by id() and not by its document text.
     */
    override fun document(): String {
        throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it".toString())
    }

    /**
     * Returns a root field named data of MutationRoot.type carrying the generated selections,
     * which Apollo uses to walk the response.
     */
    override fun rootField(): CompiledField {
        return CompiledField.Builder(
                name = "data",
                type = MutationRoot.type
        )
                .selections(CpuFrequencyMetricsCollectorSelections.root)
                .build()
    }
}
