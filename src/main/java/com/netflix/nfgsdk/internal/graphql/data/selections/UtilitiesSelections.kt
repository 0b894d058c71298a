/*
 * Compiled selections of the NgpFriendshipAcceptInvitation mutation: acceptInvitation (taking the
 * input variable) with id and the five objects whose id the response adapter reads.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.PlatformPlatformImpl

/**
 * Builds the acceptInvitation field tree once, when the object initializes, in declaration order.
 * idSelections comes first, then acceptInvitationSelections, which reads it, then root, which
 * reads that. Reordering them would leave a later-declared list null when it is read.
 */
object UtilitiesSelections {
  private val idSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "id", type = GraphQLString.type).build()
  )

  /**
   * Six entries: the non-null id, then sender, recipient, friendship, status and timestamp, each
   * nullable and each sharing the one idSelections list.
   */
  private val acceptInvitationSelections: List<CompiledSelection> = listOf(CompiledField.Builder(name = "id", type = GraphQLString.type.notNull()).build()) +
    listOf("sender", "recipient", "friendship", "status", "timestamp").map { name ->
      CompiledField.Builder(name = name, type = GraphQLString.type).selections(idSelections).build()
    }

  /**
   * acceptInvitation is non-null, and its input argument is bound to the input variable.
   */
  val root: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "acceptInvitation", type = PlatformPlatformImpl.objectType.notNull())
      .arguments(listOf(CompiledArgument("input", CompiledVariable("input"))))
      .selections(acceptInvitationSelections)
      .build()
  )
}
