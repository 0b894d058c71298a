/*
 * Describes a GraphQL query with no variables for an Apollo client, whose response
 * SystemMetricsLoggerResponseAdapter parses into a tree rooted at Data.platform. PlatformGame
 * gathers an optional error, validity, metrics and game entry, and each of these can be null on
 * its own. rootField types the top level with AchievementDatabase_Impl and takes its selections
 * from Utilities.root(), and that selection set must agree with the response adapter for parsing
 * to line up.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.SystemMetricsLoggerResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.b.Utilities
import com.netflix.nfgsdk.internal.graphql.data.type.AchievementDatabase_Impl
import com.netflix.nfgsdk.internal.graphql.data.type.FetchPlayerAutoGenHandlesError
import com.netflix.nfgsdk.internal.graphql.data.type.NGP_GameTrialStatus

class SystemMetricsLogger : Query<SystemMetricsLogger.Data> {
  /**
   * document() always throws through error(), so this fixed id is the only handle the query offers
   * for identifying itself.
   */
  override fun id(): String = "d766c475-5817-4ad9-a7e8-fa16e7e59cca"

  override fun document(): String =
      error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = "NgpCurrentPlatformGame"

  override fun adapter(): Adapter<Data> = SystemMetricsLoggerResponseAdapter.Data.obj()

  override fun rootField(): CompiledField =
      CompiledField.Builder(
    name = "data",
    type = AchievementDatabase_Impl.type()
).selections(Utilities.set()).build()

  /**
   * The class holds no state, and this method writes nothing, so every instance sends the same
   * request.
   */
  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    // This operation doesn't have any variables
  }

  /**
   * platform is nullable, so a successful response may still carry no game data at all.
   */
  data class Data(
    val platform: PlatformGame?
  ) : Query.Data {
    override fun toString(): String = "putMetric(diff=$platform)"
  }

  data class Item(
    val name: String?,
    val value: String?
  ) {
    override fun toString(): String = "getMetric(CompositeMetrics=$name, getMetric=$value)"
  }

  /**
   * id and flag are non-null, so a parsed entry always has them, while title and item may be
   * missing.
   */
  data class GameEntry(
    val id: Int,
    val title: String?,
    val item: Item?,
    val flag: Boolean
  ) {
    override fun toString(): String = "set(putMetric=$id, CompositeMetrics=$title, diff=$item, set=$flag)"
  }

  data class PlatformGame(
    val error: FetchPlayerAutoGenHandlesError?,
    val validity: Validity?,
    val metrics: Metrics?,
    val entry: GameEntry?
  ) {
    override fun toString(): String =
        "CompositeMetrics(set=$error, putMetric=$validity, CompositeMetrics=$metrics, diff=$entry)"
  }

  /**
   * value is typed Any?, so it may hold any parsed JSON value or null, and callers must check its
   * type.
   */
  data class Validity(
    val value: Any?,
    val flag: Boolean?
  ) {
    override fun toString(): String = "setIsValid(CompositeMetrics=$value, putMetric=$flag)"
  }

  /**
   * status stays null when the response gives no trial status.
   */
  data class Metrics(
    val status: NGP_GameTrialStatus?
  ) {
    override fun toString(): String = "getMetrics(diff=$status)"
  }

  companion object
}
