/*
 * Holds the parsed result of a GraphQL fragment as immutable values: two direct nested objects, a
 * message string, and two holder objects that each wrap one further nested object. Every leaf
 * object pairs its __typename with a CpuMetricsCollector. A part can be null at the top or holder
 * level, but once present it always carries both values.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

data class AlertFields(
    val entry: Entry?,
    val detail: Detail?,
    val message: String?,
    val infoHolder: InfoHolder?,
    val entryHolder: EntryHolder?
) : Fragment.Data {
    // The string forms use the generated labels, not the property names.
    override fun toString(): String =
        "AlertFields(getMetric=$entry, set=$detail, diff=$message, CompositeMetrics=$infoHolder, putMetric=$entryHolder)"

    data class Entry(
        val __typename: String,
        val cpuMetricsCollector: CpuMetricsCollector
    ) {
        override fun toString(): String =
            "toString(putMetric=$__typename, CompositeMetrics=$cpuMetricsCollector)"
    }

    data class Detail(
        val __typename: String,
        val cpuMetricsCollector: CpuMetricsCollector
    ) {
        override fun toString(): String =
            "getMetric(putMetric=$__typename, set=$cpuMetricsCollector)"
    }

    /**
     * An InfoHolder may exist while its info is null, so a null InfoHolder and one that wraps null
     * are separate states. Callers must check them in turn.
     */
    data class InfoHolder(
        val info: Info?
    ) {
        override fun toString(): String = "diff(diff=$info)"
    }

    data class Info(
        val __typename: String,
        val cpuMetricsCollector: CpuMetricsCollector
    ) {
        override fun toString(): String =
            "CompositeMetrics(getMetric=$__typename, CompositeMetrics=$cpuMetricsCollector)"
    }

    data class EntryHolder(
        val summary: Summary?
    ) {
        override fun toString(): String = "set(getMetric=$summary)"
    }

    data class Summary(
        val __typename: String,
        val cpuMetricsCollector: CpuMetricsCollector
    ) {
        override fun toString(): String =
            "putMetric(CompositeMetrics=$__typename, set=$cpuMetricsCollector)"
    }
}
