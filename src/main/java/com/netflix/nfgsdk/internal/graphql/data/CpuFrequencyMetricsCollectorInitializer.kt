/*
 * Defines an Apollo GraphQL query operation that takes one WiredConnection variable and turns the
 * reply into a tree of nested data classes. Apollo calls serializeVariables to write the variable,
 * sends the operation under its id and name, and parses the reply with the response adapter;
 * rootField describes the selected fields. The result holds an optional Metric whose Payload
 * bundles five fragments, while Labels and Extra carry key/value pairs. The query text is not kept
 * in this class.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpPlayerByHandle_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpPlayerByHandle_VariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.BuildFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.LatestDiffFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.PriorityFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.ReinitFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.SessionFragment
import com.netflix.nfgsdk.internal.graphql.data.type.WiredConnection

data class CpuFrequencyMetricsCollectorInitializer(
    val connection: WiredConnection,
) : Query<CpuFrequencyMetricsCollectorInitializer.Data> {
    /**
     * Fixed identifier sent in place of the query text, since document() supplies no text for this
     * operation.
     */
    override fun id(): String = "4ea6d487-d06d-4ddf-872b-620f738595e7"

    /**
     * Always throws IllegalStateException, so any code path that asks for the query text fails at
     * runtime.
     */
    override fun document(): String =
        throw IllegalStateException(
            "The query document was removed from this operation. " +
                "Use generateQueryDocument.set(true) if you need it",
        )

    override fun name(): String = "NgpPlayerByHandle"

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        // Passes this instance to the generated variables adapter, which writes the connection
        // value as JSON.
        NgpPlayerByHandle_VariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
    }

    /**
     * obj() wraps the generated Data adapter so that the response is read as a JSON object.
     */
    override fun adapter(): Adapter<Data> = NgpPlayerByHandle_ResponseAdapter.Data.obj()

    /**
     * Root field named "data", typed as the schema Query type, with its selections taken from the
     * generated selections root.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder(
            name = "data",
            type = com.netflix.nfgsdk.internal.graphql.data.type.Query.type,
        ).selections(
            com.netflix.nfgsdk.internal.graphql.data.selections.NgpPlayerByHandleSelections
                .root,
        ).build()

    override fun toString(): String = "CpuFrequencyMetricsCollectorInitializer(getMetric=$connection)"

    /**
     * Empty, but it lets extension members be attached to the class.
     */
    companion object

    /**
     * metric is nullable, so callers must handle a Data that has no Metric.
     */
    data class Data(
        val metric: Metric?,
    ) : Query.Data {
        override fun toString(): String = "CompositeMetrics(putMetric=$metric)"
    }

    data class Metric(
        val name: String,
        val payload: Payload?,
        val labels: Labels?,
        val extra: Extra?,
    ) {
        override fun toString(): String =
            "putMetric(putMetric=$name, diff=$payload, CompositeMetrics=$labels, getMetric=$extra)"
    }

    /**
     * All five fragments are non-null, so each one is present whenever a Payload exists.
     */
    data class Payload(
        val id: String,
        val reinit: ReinitFragment,
        val priority: PriorityFragment,
        val build: BuildFragment,
        val session: SessionFragment,
        val latestDiff: LatestDiffFragment,
    ) {
        override fun toString(): String =
            "toString(putMetric=$id, diff=$reinit, CompositeMetrics=$priority, getMetric=$build, set=$session, getMetrics=$latestDiff)"
    }

    data class Extra(
        val key: String,
        val value: String,
        val scalar: Scalar?,
    ) {
        override fun toString(): String = "isValid(CompositeMetrics=$key, getMetric=$value, set=$scalar)"
    }

    /**
     * The wrapped value may be null even when an Extra carries a Scalar.
     */
    data class Scalar(
        val value: String?,
    ) {
        override fun toString(): String = "set(getMetric=$value)"
    }

    data class Labels(
        val key: String,
        val value: String,
        val name: MetricName?,
    ) {
        override fun toString(): String = "getMetrics(putMetric=$key, set=$value, diff=$name)"
    }

    data class MetricName(
        val value: String?,
    ) {
        override fun toString(): String = "getMetric(putMetric=$value)"
    }
}
