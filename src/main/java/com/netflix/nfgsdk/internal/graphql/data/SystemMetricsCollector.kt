/*
 * Describes a GraphQL mutation for an Apollo client whose only variable is a list of Platform
 * values, and maps the response into the nested data classes below. When a request is built, the
 * client writes the variables through SystemMetricsCollectorVariablesAdapter and reads the reply
 * with the CpuMetrics.Data adapter. It walks the response using the selection set from
 * SystemMetricsLogger.root().
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.CpuMetrics
import com.netflix.nfgsdk.internal.graphql.data.adapter.SystemMetricsCollectorVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.MutationType
import com.netflix.nfgsdk.internal.graphql.data.type.Platform

data class SystemMetricsCollector(
  val platforms: List<Platform>
) : Mutation<SystemMetricsCollector.Data> {
  /**
   * id() is the only way this operation identifies itself, because document() always throws, so
   * this string must stay in step with the operation it names.
   */
  override fun id(): String = "37ce7b0a-9a4d-4566-bb9d-cd107517ad39"

  override fun document(): String =
      error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = "markAchievementsAsRead"

  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    SystemMetricsCollectorVariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the CpuMetrics.Data adapter so that it reads a JSON object, and the Data it builds
   * must match the shape that adapter produces.
   */
  override fun adapter(): Adapter<Data> = CpuMetrics.Data.obj()

  /**
   * The selections come from SystemMetricsLogger.root(), so changing that selection set also
   * changes how this mutation's response is walked.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder(
    name = "data",
    type = MutationType.type()
).selections(com.netflix.nfgsdk.internal.graphql.data.SystemMetricsLogger.root()).build()

  override fun toString(): String = "SystemMetricsCollector(set=$platforms)"

  data class Data(
    val metrics: List<Metric>
  ) : Mutation.Data {
    override fun toString(): String = "set(set=$metrics)"
  }

  /**
   * Only name is required, and any mix of the three nested parts may be null in a parsed metric.
   */
  data class Metric(
    val name: String,
    val compositeMetrics: CompositeMetrics?,
    val keyedValue: KeyedValue?,
    val namedValue: NamedValue?
  ) {
    override fun toString(): String =
        "getMetric(diff=$name, CompositeMetrics=$compositeMetrics, set=$keyedValue, getMetric=$namedValue)"
  }

  data class NamedValue(
    val name: String,
    val value: String?
  ) {
    override fun toString(): String = "putMetric(getMetric=$name, CompositeMetrics=$value)"
  }

  /**
   * third is typed Any, so callers must check its runtime type before they use it.
   */
  data class CompositeMetrics(
    val first: String,
    val second: String,
    val third: Any
  ) {
    override fun toString(): String = "CompositeMetrics(CompositeMetrics=$first, set=$second, getMetric=$third)"
  }

  data class KeyedValue(
    val key: String,
    val extra: String?
  ) {
    override fun toString(): String = "setIsValid(set=$key, getMetric=$extra)"
  }

  companion object
}
