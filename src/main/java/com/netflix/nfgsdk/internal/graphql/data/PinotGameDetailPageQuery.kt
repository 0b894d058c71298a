/*
 * Defines one GraphQL query for the Apollo Kotlin runtime. The query takes an Int limit and four
 * CpuFrequencyMetricsCollectorInitializer values as variables and is identified to the server by
 * id alone. serializeVariables sends the variables through the generated adapter. adapter() parses
 * the reply into Data, a nullable list of nullable Game entries, and each Game holds one GameInfo.
 * GameInfo combines six fragments that are all read from the same JSON object. Every class
 * compares field by field and hashes with the usual 31-multiplier chain, so equal variables or
 * equal responses compare equal and hash alike.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.PinotGameDetailPageQuery_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.PinotGameDetailPageQuery_VariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.CpuFrequencyMetrics
import com.netflix.nfgsdk.internal.graphql.data.fragment.CpuFrequencyMetricsCollector
import com.netflix.nfgsdk.internal.graphql.data.fragment.GameBasics
import com.netflix.nfgsdk.internal.graphql.data.fragment.GameExtras
import com.netflix.nfgsdk.internal.graphql.data.fragment.SystemMetrics
import com.netflix.nfgsdk.internal.graphql.data.fragment.SystemMetricsLogger
import com.netflix.nfgsdk.internal.graphql.data.selections.PinotGameDetailPageQuerySelections
import com.netflix.nfgsdk.internal.graphql.data.type.CpuFrequencyMetricsCollectorInitializer
import com.netflix.nfgsdk.internal.graphql.data.type.QueryType

public class PinotGameDetailPageQuery(
  public val limit: Int,
  public val first: CpuFrequencyMetricsCollectorInitializer,
  public val after: CpuFrequencyMetricsCollectorInitializer,
  public val sort: CpuFrequencyMetricsCollectorInitializer,
  public val filter: CpuFrequencyMetricsCollectorInitializer,
) : Query<PinotGameDetailPageQuery.Data> {
  /**
   * Fixed operation id sent instead of query text; document() below has no text to provide.
   */
  public override fun id(): String = "2dfe3ba4-7ea3-494e-8f52-6aa27ba5eabd"

  /**
   * Always throws IllegalStateException through error(); code that needs the query text has to
   * work from id() instead.
   */
  public override fun document(): String =
      error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  public override fun name(): String = "pinotGameDetailPage"

  /**
   * The generated adapter writes limit and the four initializer values into the variables JSON.
   */
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    PinotGameDetailPageQuery_VariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
  }

  /**
   * obj() makes the generated Data adapter read a JSON object; Game and GameInfo are read through
   * that adapter.
   */
  public override fun adapter(): Adapter<Data> = PinotGameDetailPageQuery_ResponseAdapter.Data.obj()

  /**
   * Root field "data" typed as the query root; its selections must match the fields the response
   * adapter reads, or the parsed Data will not line up with the request.
   */
  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = QueryType.type()
  ).selections(PinotGameDetailPageQuerySelections.root()).build()

  /**
   * All five variables must match; the identity check first skips the field comparisons when the
   * same instance is passed.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PinotGameDetailPageQuery) return false

    if (limit != other.limit) return false
    if (first != other.first) return false
    if (after != other.after) return false
    if (sort != other.sort) return false
    if (filter != other.filter) return false

    return true
  }

  /**
   * Hash built in declaration order, e.g. with 0 for limit and a hash of h for every initializer,
   * the result is ((31h + h)·31 + h)·31 + h, computed with Int overflow wrapping.
   */
  public override fun hashCode(): Int {
    var result = limit.hashCode()
    result = 31 * result + first.hashCode()
    result = 31 * result + after.hashCode()
    result = 31 * result + sort.hashCode()
    result = 31 * result + filter.hashCode()
    return result
  }

  /**
   * Labels print as they are written here and do not match the property names; limit appears after
   * "set=".
   */
  public override fun toString(): String =
      "PinotGameDetailPageQuery(set=$limit, CompositeMetrics=$first, getMetric=$after, diff=$sort, putMetric=$filter)"

  /**
   * games is null when the response field is null, and single entries may also be null, so callers
   * must check both levels.
   */
  public class Data(
    public val games: List<Game?>?,
  ) : Query.Data {
    /**
     * Prints games after the label written here.
     */
    public override fun toString(): String = "CompositeMetrics(CompositeMetrics=$games)"

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      if (games != other.games) return false

      return true
    }

    /**
     * Kotlin's Any?.hashCode() returns 0 when games is null; a non-null list hashes by its
     * elements in order.
     */
    public override fun hashCode(): Int = games.hashCode()
  }

  /**
   * One entry of the games list: __typename and id are non-null, and gameInfo must be present for
   * the entry to parse.
   */
  public class Game(
    public val __typename: String,
    public val id: String,
    public val gameInfo: GameInfo,
  ) {
    /**
     * Labels print as written: __typename after "diff=", id after "putMetric=", gameInfo after
     * "CompositeMetrics=".
     */
    public override fun toString(): String = "Game(diff=$__typename, putMetric=$id, CompositeMetrics=$gameInfo)"

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Game) return false

      if (__typename != other.__typename) return false
      if (id != other.id) return false
      if (gameInfo != other.gameInfo) return false

      return true
    }

    /**
     * Order matters: swapping two fields in this chain changes the hash value even though the
     * fields stay the same.
     */
    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + id.hashCode()
      result = 31 * result + gameInfo.hashCode()
      return result
    }
  }

  /**
   * Combines six fragments that are all parsed from the single JSON object named gameInfo; each
   * fragment property is non-null, so that object must satisfy every fragment.
   */
  public class GameInfo(
    public val __typename: String,
    public val gameBasics: GameBasics,
    public val cpuFrequencyMetricsCollector: CpuFrequencyMetricsCollector,
    public val systemMetricsLogger: SystemMetricsLogger,
    public val gameExtras: GameExtras,
    public val cpuFrequencyMetrics: CpuFrequencyMetrics,
    public val systemMetrics: SystemMetrics,
  ) {
    /**
     * Prints each property after the label written beside it; the labels differ from the property
     * names.
     */
    public override fun toString(): String =
        "diff(putMetric=$__typename, set=$gameBasics, diff=$cpuFrequencyMetricsCollector, getMetric=$systemMetricsLogger" +
            ", CompositeMetrics=$gameExtras, toString=$cpuFrequencyMetrics, equals=$systemMetrics)"

    /**
     * Two GameInfo objects are equal only when __typename and all six fragments are equal, each
     * compared with its own equals.
     */
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is GameInfo) return false

      if (__typename != other.__typename) return false
      if (gameBasics != other.gameBasics) return false
      if (cpuFrequencyMetricsCollector != other.cpuFrequencyMetricsCollector) return false
      if (systemMetricsLogger != other.systemMetricsLogger) return false
      if (gameExtras != other.gameExtras) return false
      if (cpuFrequencyMetrics != other.cpuFrequencyMetrics) return false
      if (systemMetrics != other.systemMetrics) return false

      return true
    }

    /**
     * Seven-step 31-multiplier chain in declaration order; a field added to equals should also be
     * added here, so that equal objects keep equal hashes.
     */
    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + gameBasics.hashCode()
      result = 31 * result + cpuFrequencyMetricsCollector.hashCode()
      result = 31 * result + systemMetricsLogger.hashCode()
      result = 31 * result + gameExtras.hashCode()
      result = 31 * result + cpuFrequencyMetrics.hashCode()
      result = 31 * result + systemMetrics.hashCode()
      return result
    }
  }

  public companion object
}
