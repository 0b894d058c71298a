/*
 * A GraphQL query that takes no variables. It is identified to the server by its fixed operation
 * id and name, because the query text is not kept. The response is parsed through
 * SystemMetricsLoggerDelegateResponseAdapter into Data. Data is a nullable list of Item, each with
 * a nullable componentGroup holding a nullable totalCores string.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.SystemMetricsLoggerDelegateResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.b.`data`.selections.SystemMetrics
import com.netflix.nfgsdk.internal.graphql.data.type.AchievementDatabase_Impl

/**
 * GraphQL query operation "LocalizedNetflixGamesLogo".
 */
class SystemMetricsLoggerDelegate(
) : Query<SystemMetricsLoggerDelegate.Data> {
  override fun id(): String = OPERATION_ID

  /**
   * This always throws, so only id() and name() can identify this query.
   */
  override fun document(): String = throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = OPERATION_NAME

  /**
   * There are no variables, so nothing is written and the writer is left untouched.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // This query takes no variables.
  }

  override fun adapter(): Adapter<Data> = SystemMetricsLoggerDelegateResponseAdapter.Data.obj()

  /**
   * The root field is built from SystemMetrics.root, and Apollo walks the response along this tree
   * of selections.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = AchievementDatabase_Impl.type
    )
    .selections(SystemMetrics.set())
    .build()

  /**
   * Every level can be null: the list, each item's componentGroup and its totalCores.
   */
  data class Data(
    val items: List<Item>?
  ) : Query.Data {
    override fun toString(): String = "putMetric(diff=$items)"
  }

  data class Item(
    val componentGroup: componentGroup?
  ) {
    override fun toString(): String = "getMetric(CompositeMetrics=$componentGroup)"
  }

  data class componentGroup(
    val totalCores: String?
  ) {
    override fun toString(): String = "CompositeMetrics(CompositeMetrics=$totalCores)"
  }

  companion object {
    const val OPERATION_ID: String = "6f56f87c-a7a0-46b7-9909-f7c50c6616cb"

    const val OPERATION_NAME: String = "LocalizedNetflixGamesLogo"
  }
}
