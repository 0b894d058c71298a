/*
 * Defines a GraphQL query operation for the Apollo client. The constructor takes four inputs, and
 * fixed counts and null texts are added to them; serializeVariables hands the whole object to the
 * variables adapter to write the request variables. The adapter from adapter() parses responses
 * into the nested Data, Metrics, Node and Item classes. equals, hashCode and toString cover every
 * property, so two instances are equal exactly when their four inputs match.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.DeviceBatteryMetricsCollectorResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.DeviceBatteryMetricsCollectorVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.NoConnectionError
import com.netflix.nfgsdk.internal.graphql.data.type.AchievementDatabase_Impl
import com.netflix.nfgsdk.internal.graphql.data.type.CpuFrequencyMetricsCollectorInitializer
import com.netflix.nfgsdk.internal.graphql.data.type.GameTrackingInfo

class DeviceBatteryMetricsCollector(
    val gameTrackingInfo: GameTrackingInfo?,
    val text: String?,
    val primaryInput: CpuFrequencyMetricsCollectorInitializer,
    val secondaryInput: CpuFrequencyMetricsCollectorInitializer,
) : Query<DeviceBatteryMetricsCollector.Data> {
    // These values are fixed and cannot be set through the constructor.
    val firstCount: Int = 10

    val secondCount: Int = 10

    val firstOptionalText: String? = null

    val secondOptionalText: String? = null

    val thirdOptionalText: String? = null

    /**
     * Since document() always throws IllegalStateException via error(), this constant id and
     * name() are the only identifiers this class supplies.
     */
    override fun id(): String = "39f627e4-a1b4-4a1f-b1ca-1d0eae7a28eb"

    override fun document(): String =
        error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

    override fun name(): String = "pinotGamesSdkMenuPageNew"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Passes this whole object, so the adapter can read any property, including the fixed
        // counts and texts.
        DeviceBatteryMetricsCollectorVariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
    }

    /**
     * obj() wraps the Data adapter so the response is read and written as a JSON object, producing
     * the Data tree below.
     */
    override fun adapter(): Adapter<Data> = DeviceBatteryMetricsCollectorResponseAdapter.Data.obj()

    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = AchievementDatabase_Impl.type,
    )
        .selections(
            selections = com.netflix.nfgsdk.internal.graphql.data.selections.DeviceBatteryMetricsCollectorSelections.root(),
        )
        .build()

    /**
     * Checks all nine properties and stops at the first difference; the fixed counts and null
     * texts are the same in every instance, so only the four constructor values can make this
     * false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeviceBatteryMetricsCollector) return false
        if (gameTrackingInfo != other.gameTrackingInfo) return false
        if (firstCount != other.firstCount) return false
        if (secondCount != other.secondCount) return false
        if (text != other.text) return false
        if (firstOptionalText != other.firstOptionalText) return false
        if (secondOptionalText != other.secondOptionalText) return false
        if (thirdOptionalText != other.thirdOptionalText) return false
        if (primaryInput != other.primaryInput) return false
        if (secondaryInput != other.secondaryInput) return false
        return true
    }

    /**
     * Multiplies by 31 and adds each hash, in the same order equals checks, with null adding 0;
     * e.g. with gameTrackingInfo null, result goes 0, then 0*31+10=10, then 10*31+10=320 after the
     * two counts, and Int overflow wraps.
     */
    override fun hashCode(): Int {
        var result = gameTrackingInfo?.hashCode() ?: 0
        result = result * 31 + firstCount.hashCode()
        result = result * 31 + secondCount.hashCode()
        result = result * 31 + (text?.hashCode() ?: 0)
        result = result * 31 + (firstOptionalText?.hashCode() ?: 0)
        result = result * 31 + (secondOptionalText?.hashCode() ?: 0)
        result = result * 31 + (thirdOptionalText?.hashCode() ?: 0)
        result = result * 31 + primaryInput.hashCode()
        result = result * 31 + secondaryInput.hashCode()
        return result
    }

    /**
     * Labels each value with a name other than its property's, e.g. gameTrackingInfo prints as
     * diff and firstCount as putMetric, so read logged output by position.
     */
    override fun toString(): String =
        "DeviceBatteryMetricsCollector(diff=$gameTrackingInfo, putMetric=$firstCount, getMetric=$secondCount, " +
            "CompositeMetrics=$text, set=$firstOptionalText, getMetrics=$secondOptionalText, " +
            "equals=$thirdOptionalText, setIsValid=$primaryInput, toString=$secondaryInput)"

    companion object

    /**
     * Both fields are nullable, so callers must handle a response lacking either.
     */
    data class Data(
        val metrics: Metrics?,
        val nodes: List<Node>?,
    ) : Query.Data {
        override fun toString(): String = "diff(diff=$metrics, getMetric=$nodes)"

        companion object {
            const val FLAGS = 8
        }
    }

    data class Node(
        val id: String,
        val item: Item?,
    ) {
        override fun toString(): String = "set(getMetric=$id, set=$item)"
    }

    data class Item(
        val value: String?,
    ) {
        override fun toString(): String = "putMetric(putMetric=$value)"
    }

    /**
     * value is always present, while error holds NoConnectionError fragment data and is null when
     * that data is absent.
     */
    data class Metrics(
        val value: String,
        val error: NoConnectionError?,
    ) {
        override fun toString(): String = "CompositeMetrics(CompositeMetrics=$value, putMetric=$error)"

        companion object {
            const val FLAGS = 8
        }
    }
}
