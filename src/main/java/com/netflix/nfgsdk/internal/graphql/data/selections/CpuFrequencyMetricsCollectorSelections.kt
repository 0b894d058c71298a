/*
 * Compiled selections of the NgpFriendshipSendInvitation mutation: metric (the
 * NGPFriendship_SendInvitationOutcome, taking the input variable) with __typename and the six value
 * wrappers the response adapter reads.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.PushNotificationType

object CpuFrequencyMetricsCollectorSelections {
  /**
   * Declared before metricSelections, which reads it while the object initializes; if the order
   * were swapped, the builder would receive a null list.
   */
  private val valueSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "value", type = GraphQLString.type).build()
  )

  /**
   * __typename followed by six nullable fields, each built with the same value sub-selection; map
   * keeps the order listed.
   */
  private val metricSelections: List<CompiledSelection> = listOf(CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build()) +
    listOf("label", "tag", "key", "code", "text", "ident").map { name ->
      CompiledField.Builder(name = name, type = GraphQLString.type).selections(valueSelections).build()
    }

  /**
   * metric is non-null and takes one argument, input, bound to the operation variable of the same
   * name.
   */
  val root: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "metric", type = PushNotificationType.typeDef().notNull())
      .arguments(listOf(CompiledArgument("input", CompiledVariable("input"))))
      .selections(metricSelections)
      .build()
  )
}
