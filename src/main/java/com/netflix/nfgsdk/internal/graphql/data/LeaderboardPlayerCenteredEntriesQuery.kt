/*
 * Models a GraphQL query that takes a leaderboard id and a count and returns a nested chain of
 * nullable results: Data holds a Leaderboard, which holds Entries, which holds an Entry wrapping a
 * LeaderboardEntryFragment. The query writes its two variables through the variables adapter,
 * gives Apollo a response adapter that builds Data, and supplies the root selection tree. Only a
 * fixed id and a name identify the operation, because document() throws. Every class here compares
 * and hashes by value over all of its fields.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntryFragment
import com.netflix.nfgsdk.internal.graphql.data.type.QueryType

/**
 * The `LeaderboardPlayerCenteredEntries` GraphQL query.
 */
class LeaderboardPlayerCenteredEntriesQuery(
    val leaderboardId: String,
    val count: Int
) : Query<LeaderboardPlayerCenteredEntriesQuery.Data> {

    /**
     * Innermost result node, made of a string value and an optional leaderboard entry fragment;
     * two entries are equal only when both fields match.
     */
    class Entry(

        val value: String,

        val fragment: LeaderboardEntryFragment?
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Entry) {
                return false
            }
            if (this.value != other.value) {
                return false
            }
            if (this.fragment != other.fragment) {
                return false
            }
            return true
        }

        /**
         * Combines the two field hashes with multiplier 31, and a null fragment hashes to 0. For
         * value "a" with no fragment the result is 31 * 97 = 3007.
         */
        override fun hashCode(): Int {
            var result = value.hashCode()
            result = 31 * result + fragment.hashCode()
            return result
        }

        override fun toString(): String {
            return "set(getMetric=$value, CompositeMetrics=$fragment)"
        }
    }

    /**
     * Middle node of the result tree; entry is nullable, so two Entries with the same name and
     * both entries null are equal.
     */
    class Entries(

        val name: String,

        val entry: Entry?
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Entries) {
                return false
            }
            if (this.name != other.name) {
                return false
            }
            if (this.entry != other.entry) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            var result = name.hashCode()
            result = 31 * result + entry.hashCode()
            return result
        }

        override fun toString(): String {
            return "diff(set=$name, getMetric=$entry)"
        }
    }

    /**
     * Holds a name and nullable entries; equals recurses through Entries and Entry, so two
     * leaderboards are equal only if the whole subtree under them matches.
     */
    class Leaderboard(

        val name: String,

        val entries: Entries?
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Leaderboard) {
                return false
            }
            if (this.name != other.name) {
                return false
            }
            if (this.entries != other.entries) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            var result = name.hashCode()
            result = 31 * result + entries.hashCode()
            return result
        }

        override fun toString(): String {
            return "getMetric(putMetric=$name, CompositeMetrics=$entries)"
        }
    }

    /**
     * Top of the result tree that adapter() produces; leaderboard is nullable, and when it is null
     * hashCode returns 0.
     */
    class Data(

        val leaderboard: Leaderboard?
    ) : Query.Data {

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Data) {
                return false
            }
            if (this.leaderboard != other.leaderboard) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            return leaderboard.hashCode()
        }

        override fun toString(): String {
            return "CompositeMetrics(set=$leaderboard)"
        }
    }

    companion object {

    }

    /**
     * Fixed operation identifier, the only identity this operation offers besides name(), since
     * document() cannot return text.
     */
    override fun id(): String {
        return "f8376330-bc39-4580-a6a0-e139176d166b"
    }

    /**
     * Always throws IllegalStateException, so any caller that asks for the document text fails
     * here.
     */
    override fun document(): String {
        throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")
    }

    override fun name(): String {
        return "LeaderboardPlayerCenteredEntries"
    }

    /**
     * Passes this instance to the generated variables adapter, which gives it access to both
     * leaderboardId and count.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        com.netflix.nfgsdk.internal.graphql.data.adapter.LeaderboardPlayerCenteredEntriesQueryVariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
    }

    /**
     * obj() wraps the generated Data adapter as an object adapter; parsing a response with it
     * yields the Data tree above.
     */
    override fun adapter(): Adapter<Data> = com.netflix.nfgsdk.internal.graphql.data.adapter.LeaderboardPlayerCenteredEntriesQueryResponseAdapter.Data.obj()

    /**
     * Roots the selection tree at a field named data of the query type, with its children taken
     * from the generated selections.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", QueryType.type()).selections(com.netflix.nfgsdk.internal.graphql.data.b.`data`.selections.StatefulSystemMetricsCollector.CompositeMetrics()).build()

    /**
     * Two query objects are equal only when both variables match, so the same leaderboard with a
     * different count is a different query.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is LeaderboardPlayerCenteredEntriesQuery) {
            return false
        }
        if (this.leaderboardId != other.leaderboardId) {
            return false
        }
        return this.count == other.count
    }

    /**
     * Int.hashCode() is the value itself, so the hash is 31 * leaderboardId.hashCode() + count;
     * for a count of 5 the last term adds 5.
     */
    override fun hashCode(): Int {
        var result = leaderboardId.hashCode()
        result = 31 * result + count.hashCode()
        return result
    }

    override fun toString(): String {
        return "StatefulSystemMetricsCollector(getMetric=$leaderboardId, diff=$count)"
    }
}
