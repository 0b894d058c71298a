/*
 * Defines a GraphQL query operation with no variables, sent under the name
 * NotificationsConfiguration, along with the value classes its response decodes into. The runtime
 * names it by id(), because document() always throws. It decodes the reply with
 * ProcFileReaderParseExceptionAdapter.Data along ProcFileReaderParseExceptionSelections.root. The
 * result nests Data, then an optional Metric, then an optional Entry. Under Entry sit an optional
 * Detail, which holds the required Values and Check, and an optional Extra. Every class compares
 * and hashes by all of its fields, so two identical responses give equal objects.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.ProcFileReaderParseExceptionAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.ProcFileReaderParseExceptionSelections
import com.netflix.nfgsdk.internal.graphql.data.type.AchievementDatabase_Impl

/**
 * There are no constructor parameters, and equals and hashCode are not overridden, so two
 * instances compare by identity.
 */
class ProcFileReaderParseException : Query<ProcFileReaderParseException.Data> {

    /**
     * This is a fixed operation identifier. Without query text, it is what names the operation in
     * a request.
     */
    override fun id() = "01ae012f-c67c-4933-af8c-f6bd097ef0a3"

    /**
     * This always throws, so only id() can identify the operation.
     */
    override fun document(): String =
        throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

    override fun name() = "NotificationsConfiguration"

    /**
     * obj() wraps the Data adapter so it also handles the enclosing JSON object.
     */
    override fun adapter(): Adapter<Data> = ProcFileReaderParseExceptionAdapter.Data.obj()

    /**
     * The root field data, typed by AchievementDatabase_Impl.type, lists the fields to read. The
     * adapter has to read the same shape.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = AchievementDatabase_Impl.type
    ).selections(selections = ProcFileReaderParseExceptionSelections.root)
        .build()

    // This operation has no variables to write.
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {}

    class Data(
        val metric: Metric?
    ) : Query.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false
            if (metric != other.metric) return false

            return true
        }

        /**
         * A null metric hashes to 0 through Kotlin's nullable hashCode().
         */
        override fun hashCode(): Int = metric.hashCode()

        override fun toString(): String = "CompositeMetrics(diff=$metric)"
    }

    /**
     * Metric carries only entry, and entry may be null.
     */
    class Metric(
        val entry: Entry?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Metric) return false

            if (entry != other.entry) return false

            return true
        }

        /**
         * A null entry gives hash 0, so two empty Metrics are equal and hash alike.
         */
        override fun hashCode(): Int = entry.hashCode()

        override fun toString(): String = "getMetric(diff=$entry)"
    }

    /**
     * name is required. detail and extra are independent, so either one can be present without the
     * other.
     */
    class Entry(
        val name: String,
        val detail: Detail?,
        val extra: Extra?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Entry) return false

            if (name != other.name) return false

            if (detail != other.detail) return false

            if (extra != other.extra) return false

            return true
        }

        override fun hashCode(): Int {
            var result = name.hashCode()

            // Each null part adds 0. For example, name "a" (hash 97) with no detail or extra gives
            // 31*3007 = 93217.
            result = 31 * result + (detail?.hashCode() ?: 0)

            result = 31 * result + (extra?.hashCode() ?: 0)

            return result
        }

        override fun toString(): String = "putMetric(diff=$name, CompositeMetrics=$detail, getMetric=$extra)"
    }

    /**
     * Both parts are required, so a Detail only exists when the response supplies values and check
     * together.
     */
    class Detail(
        val values: Values,
        val check: Check
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Detail) return false

            if (values != other.values) return false

            if (check != other.check) return false

            return true
        }

        override fun hashCode(): Int {
            // The result is 31 times the values hash plus the check hash, so swapping two
            // equal-hash parts between Details would not change it.
            var result = values.hashCode()

            result = 31 * result + check.hashCode()

            return result
        }

        override fun toString(): String = "toString(putMetric=$values, getMetric=$check)"
    }

    /**
     * Field order matters for equality and hashing. Values("a","b","c") hashes to 31*(31*97+98)+99
     * = 96354, while Values("b","a","c") gives 97284 and is not equal.
     */
    class Values(
        val first: String,
        val second: String,
        val third: String
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Values) return false

            if (first != other.first) return false

            if (second != other.second) return false

            if (third != other.third) return false

            return true
        }

        override fun hashCode(): Int {
            var result = first.hashCode()

            result = 31 * result + second.hashCode()

            result = 31 * result + third.hashCode()

            return result
        }

        override fun toString(): String = "diff(CompositeMetrics=$first, putMetric=$second, set=$third)"
    }

    /**
     * start and end are both required, and a Check equals another only when both match.
     */
    class Check(
        val start: String,
        val end: String
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Check) return false

            if (start != other.start) return false

            if (end != other.end) return false

            return true
        }

        override fun hashCode(): Int {
            // The hash is 31*start.hashCode() + end.hashCode(). For example, ("a","b") gives
            // 31*97+98 = 3105.
            var result = start.hashCode()

            result = 31 * result + end.hashCode()

            return result
        }

        override fun toString(): String = "isValid(getMetric=$start, diff=$end)"
    }

    /**
     * Extra wraps a single required text, and its equality and hash come from that string alone.
     */
    class Extra(
        val text: String
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Extra) return false

            if (text != other.text) return false

            return true
        }

        override fun hashCode(): Int = text.hashCode()

        override fun toString(): String = "getMetrics(set=$text)"
    }

    /**
     * This empty companion object gives a target for companion extension functions.
     */
    companion object
}
