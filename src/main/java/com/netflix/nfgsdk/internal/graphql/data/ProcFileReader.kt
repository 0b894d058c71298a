/*
 * Defines a GraphQL query operation, sent under the name NgpProgressReadSlot, that takes one slot
 * string and models its response as a tree of value classes. The Apollo runtime calls
 * serializeVariables to write slot into the request. It names the operation by id(), because
 * document() always throws. It decodes the reply with the ServerError.Data adapter along the
 * selections in CpuMetricsCollectorInitializer.root. The parsed Data holds an optional Metric,
 * whose optional Series carries a required Totals wrapping a SlotFragment, beside an optional
 * Check.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.ProcFileReaderVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.a.ServerError
import com.netflix.nfgsdk.internal.graphql.data.fragment.SlotFragment
import com.netflix.nfgsdk.internal.graphql.data.selections.CpuMetricsCollectorInitializer
import com.netflix.nfgsdk.internal.graphql.data.type.AchievementDatabase_Impl

/**
 * slot is the only state, and it feeds both the request variables and equality.
 */
class ProcFileReader(val slot: String) : Query<ProcFileReader.Data> {

    /**
     * This is a fixed operation identifier. With no query text available, this id is what names
     * the operation in a request.
     */
    override fun id() = "04c6466c-d301-4d25-a0d1-f7cab0c1a15a"

    /**
     * This always throws, so any code path that asks for the query text fails, and requests must
     * rely on id().
     */
    override fun document(): String =
        throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

    override fun name() = "NgpProgressReadSlot"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Passing this lets the variables adapter read slot. The adapter's output decides how the
        // variable appears in the request JSON.
        ProcFileReaderVariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
    }

    /**
     * obj() wraps the Data adapter so it handles the JSON object around the fields, not just the
     * fields inside it.
     */
    override fun adapter(): Adapter<Data> = ServerError.Data.obj()

    /**
     * The root field is named data and typed by AchievementDatabase_Impl.type. Its selections list
     * which response fields exist, so they have to agree with what the adapter reads.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = AchievementDatabase_Impl.type
    ).selections(selections = CpuMetricsCollectorInitializer.root)
        .build()

    /**
     * Two operations are equal exactly when their slot strings are equal, which matches hashCode
     * below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProcFileReader) return false
        if (slot != other.slot) return false
        return true
    }

    override fun hashCode(): Int = slot.hashCode()

    override fun toString(): String = "ProcFileReader(diff=$slot)"

    class Data(
        val metric: Metric?
    ) : Query.Data {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false
            if (metric != other.metric) return false
            return true
        }

        override fun hashCode(): Int {
            // metric may be null, and Kotlin's nullable hashCode() then yields 0, so Data(null)
            // hashes to 0.
            return metric.hashCode()
        }

        override fun toString(): String = "putMetric(CompositeMetrics=$metric)"
    }

    /**
     * name is always present, while series and check may each be missing from the response.
     */
    class Metric(
        val name: String,
        val series: Series?,
        val check: Check?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Metric) return false
            if (name != other.name) return false
            if (series != other.series) return false
            if (check != other.check) return false
            return true
        }

        override fun hashCode(): Int {
            var result = name.hashCode()
            // A null series or check adds 0. For example, name "a" (hash 97) with both null gives
            // 31*(31*97+0)+0 = 93217.
            result = 31 * result + (series?.hashCode() ?: 0)
            result = 31 * result + (check?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "getMetric(diff=$name, putMetric=$series, set=$check)"
    }

    /**
     * totals is non-null here, so a Series only exists when the response supplies its totals.
     */
    class Series(
        val label: String,
        val totals: Totals
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Series) return false
            if (label != other.label) return false
            if (totals != other.totals) return false
            return true
        }

        override fun hashCode(): Int {
            var result = label.hashCode()
            result = 31 * result + totals.hashCode()
            return result
        }

        override fun toString(): String = "set(CompositeMetrics=$label, diff=$totals)"
    }

    /**
     * Equality and hashing here also depend on SlotFragment's own equals and hashCode.
     */
    class Totals(
        val total: String,
        val info: SlotFragment
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Totals) return false
            if (total != other.total) return false
            if (info != other.info) return false
            return true
        }

        override fun hashCode(): Int {
            var result = total.hashCode()
            result = 31 * result + info.hashCode()
            return result
        }

        override fun toString(): String = "CompositeMetrics(getMetric=$total, CompositeMetrics=$info)"
    }

    class Check(
        val value: String?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Check) return false
            if (value != other.value) return false
            return true
        }

        override fun hashCode(): Int {
            // value is nullable, so Check(null) hashes to 0 and equals any other Check(null).
            return value.hashCode()
        }

        override fun toString(): String = "isValid(diff=$value)"
    }

    /**
     * This empty companion object gives a target for companion extension functions.
     */
    companion object
}
