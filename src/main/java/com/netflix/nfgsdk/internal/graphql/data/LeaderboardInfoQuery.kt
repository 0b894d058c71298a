/*
 * Defines a GraphQL query that fetches one leaderboard by its id, along with a details object and
 * a single entry. The Apollo runtime writes the variables through serializeVariables and parses
 * the response through adapter(), building the nested Data, Leaderboard, Details and Entry
 * objects. rootField() gives the selection tree, rooted at a field named data of the root query
 * type. The query text is not kept in this class, so the operation is known only by id() and
 * name(). Entry wraps the shared LeaderboardEntryFields fragment together with the response's
 * __typename.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.LeaderboardInfoQuery_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.LeaderboardInfoQuery_VariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntryFields
import com.netflix.nfgsdk.internal.graphql.data.selections.LeaderboardInfoQuerySelections
import com.netflix.nfgsdk.internal.graphql.data.type.RootQuery
import java.io.IOException

/**
 * leaderboardId is the only variable and the only state, so two queries built with the same id are
 * equal and hash alike.
 */
class LeaderboardInfoQuery(
  val leaderboardId: String
) : Query<LeaderboardInfoQuery.Data> {
  /**
   * A fixed identifier for this operation that Apollo can send instead of the query text.
   */
  override fun id(): String = "453e4072-362e-45b1-b7b8-c7096397ec21"

  /**
   * error() throws IllegalStateException on every call, so any path that needs the query text
   * fails and must use id() instead.
   */
  override fun document(): String = error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = "LeaderboardInfo"

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
      // Delegates to the variables adapter, which writes leaderboardId into the request's JSON
      // variables. IOException comes from the writer.
      LeaderboardInfoQuery_VariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the response adapter so it reads Data from a JSON object.
   */
  override fun adapter(): Adapter<Data> = LeaderboardInfoQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField {
    // The root field is named data and typed as RootQuery, and its children come from the
    // generated selections for this query.
    return CompiledField.Builder(
      name = "data",
      type = RootQuery.type()
    ).selections(
      LeaderboardInfoQuerySelections.root()
    ).build()
  }

  /**
   * Equality compares leaderboardId only, which matches hashCode below.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is LeaderboardInfoQuery) return false

    if (leaderboardId != other.leaderboardId) return false

    return true
  }

  /**
   * Hashes leaderboardId alone, so equal queries give equal hashes.
   */
  override fun hashCode(): Int = leaderboardId.hashCode()

  override fun toString(): String =
      "CompositeMetricsCollector(set=$leaderboardId)"

  /**
   * leaderboard is nullable and holds null when the response has no leaderboard for the id.
   */
  data class Data(
    val leaderboard: Leaderboard?
  ) : Query.Data {
    override fun toString(): String =
        "putMetric(CompositeMetrics=$leaderboard)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true

      if (other !is Data) return false

      if (leaderboard != other.leaderboard) return false

      return true
    }

    /**
     * With one field the fold gives 0 for a null leaderboard, and otherwise the leaderboard's own
     * hash, because 31 * 0 is 0.
     */
    override fun hashCode(): Int {
      var _hash = 0
      _hash = 31 * _hash + (leaderboard?.hashCode() ?: 0)
      return _hash
    }
  }

  data class Leaderboard(
    val id: String,
    val details: Details?
  ) {
    override fun toString(): String =
        "CompositeMetrics(getMetric=$id, diff=$details)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true

      if (other !is Leaderboard) return false

      if (id != other.id) return false

      if (details != other.details) return false

      return true
    }

    /**
     * Folds the fields in declaration order, with 0 for a null details. For example, an id hash of
     * 5 and null details give 31 * 5 + 0 = 155.
     */
    override fun hashCode(): Int {
      var _hash = 0
      _hash = 31 * _hash + id.hashCode()
      _hash = 31 * _hash + (details?.hashCode() ?: 0)
      return _hash
    }
  }

  /**
   * count and entry are both nullable, so a details object may come with neither.
   */
  data class Details(
    val id: String,
    val count: Int?,
    val entry: Entry?
  ) {
    override fun toString(): String =
        "getMetric(set=$id, CompositeMetrics=$count, putMetric=$entry)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true

      if (other !is Details) return false

      if (id != other.id) return false

      if (count != other.count) return false

      if (entry != other.entry) return false

      return true
    }

    /**
     * For example, an id hash of 1, a count hash of 2 and a null entry fold to 31 * 1 + 2 = 33,
     * then 31 * 33 + 0 = 1023.
     */
    override fun hashCode(): Int {
      var _hash = 0
      _hash = 31 * _hash + id.hashCode()
      _hash = 31 * _hash + (count?.hashCode() ?: 0)
      _hash = 31 * _hash + (entry?.hashCode() ?: 0)
      return _hash
    }
  }

  /**
   * The fragment field is non-null, so every parsed entry carries the full LeaderboardEntryFields
   * next to its __typename.
   */
  data class Entry(
    val __typename: String,
    val leaderboardEntryFields: LeaderboardEntryFields
  ) {
    override fun toString(): String =
        "set(putMetric=$__typename, CompositeMetrics=$leaderboardEntryFields)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true

      if (other !is Entry) return false

      if (__typename != other.__typename) return false

      if (leaderboardEntryFields != other.leaderboardEntryFields) return false

      return true
    }

    override fun hashCode(): Int {
      var _hash = 0
      _hash = 31 * _hash + __typename.hashCode()
      _hash = 31 * _hash + leaderboardEntryFields.hashCode()
      return _hash
    }
  }

  companion object
}
