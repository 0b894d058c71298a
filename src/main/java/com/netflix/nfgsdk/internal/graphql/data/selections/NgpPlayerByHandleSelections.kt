/*
 * Compiled selections of the NgpPlayerByHandle query: metric (taking the connection variable) with
 * __typename, payload (id and the five player fragments), labels and extra, as the response adapter reads.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.TimeZone

/**
 * Builds the selection tree once, from the inside out, when the object first initializes. keyed
 * supplies the shared shape of labels and extra, metricSelections nests those under metric, and
 * root adds the connection argument; callers get the same root list every time.
 */
object NgpPlayerByHandleSelections {
  /**
   * Returns a new list on each call: non-null key and value, plus a nullable field named by
   * wrapper that selects its own value. labels passes "name" and extra passes "scalar".
   */
  private fun keyed(wrapper: String): List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "key", type = GraphQLString.type.notNull()).build(),
    CompiledField.Builder(name = "value", type = GraphQLString.type.notNull()).build(),
    CompiledField.Builder(name = wrapper, type = GraphQLString.type)
      .selections(listOf(CompiledField.Builder(name = "value", type = GraphQLString.type).build()))
      .build()
  )

  /**
   * Must stay above root, because root reads it during object initialization and would read null
   * if it were declared later.
   */
  private val metricSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
    CompiledField.Builder(name = "payload", type = TimeZone.type)
      .selections(listOf(CompiledField.Builder(name = "id", type = GraphQLString.type.notNull()).build()))
      .build(),
    CompiledField.Builder(name = "labels", type = GraphQLString.type).selections(keyed("name")).build(),
    CompiledField.Builder(name = "extra", type = GraphQLString.type).selections(keyed("scalar")).build()
  )

  val root: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "metric", type = TimeZone.type)
      .arguments(listOf(CompiledArgument("connection", CompiledVariable("connection"))))
      .selections(metricSelections)
      .build()
  )
}
