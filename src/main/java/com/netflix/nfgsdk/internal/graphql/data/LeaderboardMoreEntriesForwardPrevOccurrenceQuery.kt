/*
 * Defines a GraphQL query that fetches a page of entries for one leaderboard, with an optional
 * count and cursor as variables. Apollo writes the three variables through serializeVariables and
 * parses the response through adapter() into Data, then Leaderboard, then Entries, then Page. Page
 * wraps the shared LeaderboardPageFields fragment with __typename. The query text is not stored,
 * so only id() and name() identify the operation. rootField() gives the selection tree under a
 * data field of the root query type. Equality and hashing cover all three variables, so queries
 * that differ only in cursor are distinct.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.LeaderboardMoreEntriesForwardPrevOccurrenceQuery_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.LeaderboardMoreEntriesForwardPrevOccurrenceQuery_VariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardPageFields
import com.netflix.nfgsdk.internal.graphql.data.selections.LeaderboardMoreEntriesForwardPrevOccurrenceQuerySelections
import com.netflix.nfgsdk.internal.graphql.data.type.RootQuery
import java.io.IOException

/**
 * leaderboardId is required. count and cursor may be null, and null is compared and hashed as a
 * value in its own right.
 */
class LeaderboardMoreEntriesForwardPrevOccurrenceQuery(
  val leaderboardId: String,
  val count: Int?,
  val cursor: String?
) : Query<LeaderboardMoreEntriesForwardPrevOccurrenceQuery.Data> {
  /**
   * A fixed identifier that stands for this operation in place of the query text.
   */
  override fun id(): String = "5c870bee-fdfc-4e31-8139-9584b0d8ede4"

  /**
   * Always throws IllegalStateException, so callers cannot get the query text from this class.
   */
  override fun document(): String = error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = "LeaderboardMoreEntriesForwardPrevOccurrence"

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
      // The variables adapter writes leaderboardId, count and cursor from this instance into the
      // JSON writer. Write errors surface as IOException.
      LeaderboardMoreEntriesForwardPrevOccurrenceQuery_VariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
  }

  /**
   * obj() adapts the Data response adapter to read a JSON object.
   */
  override fun adapter(): Adapter<Data> = LeaderboardMoreEntriesForwardPrevOccurrenceQuery_ResponseAdapter.Data.obj()

  /**
   * Builds the root compiled field named data, typed RootQuery, with children from this query's
   * generated selections.
   */
  override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = RootQuery.type()
    ).selections(
      LeaderboardMoreEntriesForwardPrevOccurrenceQuerySelections.root()
    ).build()
  }

  /**
   * Compares the variables in declaration order and stops at the first one that differs.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is LeaderboardMoreEntriesForwardPrevOccurrenceQuery) return false

    if (leaderboardId != other.leaderboardId) return false

    if (count != other.count) return false

    if (cursor != other.cursor) return false

    return true
  }

  /**
   * Folds each variable as 31 * hash + value, with 0 for null. For example, a leaderboardId hash
   * of 2, a count of 3 (an Int hashes to itself) and a null cursor give 31 * 2 + 3 = 65, then 31 *
   * 65 + 0 = 2015.
   */
  override fun hashCode(): Int {
    var _hash = 0
    _hash = 31 * _hash + leaderboardId.hashCode()
    _hash = 31 * _hash + (count?.hashCode() ?: 0)
    _hash = 31 * _hash + (cursor?.hashCode() ?: 0)
    return _hash
  }

  override fun toString(): String =
      "CompositeMetricsCollectorBuilder(putMetric=$leaderboardId, getMetric=$count, CompositeMetrics=$cursor)"

  /**
   * leaderboard is null when the response holds no leaderboard.
   */
  data class Data(
    val leaderboard: Leaderboard?
  ) : Query.Data {
    override fun toString(): String =
        "putMetric(set=$leaderboard)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true

      if (other !is Data) return false

      if (leaderboard != other.leaderboard) return false

      return true
    }

    /**
     * Gives 0 for a null leaderboard, and otherwise the leaderboard's hash unchanged.
     */
    override fun hashCode(): Int {
      var _hash = 0
      _hash = 31 * _hash + (leaderboard?.hashCode() ?: 0)
      return _hash
    }
  }

  /**
   * entries is nullable, so a leaderboard can parse without any entries object.
   */
  data class Leaderboard(
    val id: String,
    val entries: Entries?
  ) {
    override fun toString(): String =
        "set(putMetric=$id, set=$entries)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true

      if (other !is Leaderboard) return false

      if (id != other.id) return false

      if (entries != other.entries) return false

      return true
    }

    /**
     * For example, an id hash of 4 and null entries give 31 * 4 + 0 = 124.
     */
    override fun hashCode(): Int {
      var _hash = 0
      _hash = 31 * _hash + id.hashCode()
      _hash = 31 * _hash + (entries?.hashCode() ?: 0)
      return _hash
    }
  }

  /**
   * Entries has its own id, separate from the leaderboard id, and a page that may be null.
   */
  data class Entries(
    val id: String,
    val page: Page?
  ) {
    override fun toString(): String =
        "getMetric(diff=$id, getMetric=$page)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true

      if (other !is Entries) return false

      if (id != other.id) return false

      if (page != other.page) return false

      return true
    }

    /**
     * Same fold as Leaderboard: the id first, then the page, with 0 when page is null.
     */
    override fun hashCode(): Int {
      var _hash = 0
      _hash = 31 * _hash + id.hashCode()
      _hash = 31 * _hash + (page?.hashCode() ?: 0)
      return _hash
    }
  }

  /**
   * The fragment is non-null, so a parsed page always carries LeaderboardPageFields next to
   * __typename.
   */
  data class Page(
    val __typename: String,
    val leaderboardPageFields: LeaderboardPageFields
  ) {
    override fun toString(): String =
        "diff(set=$__typename, getMetric=$leaderboardPageFields)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true

      if (other !is Page) return false

      if (__typename != other.__typename) return false

      if (leaderboardPageFields != other.leaderboardPageFields) return false

      return true
    }

    /**
     * Both fields are non-null, so no null branch is needed: 31 * typename hash + fragment hash.
     */
    override fun hashCode(): Int {
      var _hash = 0
      _hash = 31 * _hash + __typename.hashCode()
      _hash = 31 * _hash + leaderboardPageFields.hashCode()
      return _hash
    }
  }

  companion object
}
