/*
 * Builds the fixed Apollo selection tree that the response parser and cache walk to learn which
 * keys to read for the ngpProgress_slot field. Each private list nests into the one declared below
 * it, so the tree runs from the root field to a slot-or-validation-error branch to the slot's
 * current snapshot, whose fields come from ProgressSnapshotFragments. Object properties initialize
 * in textual order, so every list must stay above any list that references it, or the reference
 * sees null.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.ProgressSnapshotFragments
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.NGPProgress_SlotResult
import com.netflix.nfgsdk.internal.graphql.data.type.NGPProgress_Snapshot

/**
 * Compiled selections of the ngpProgress_slot field.
 */
object ProgressSlotSelections {
  /**
   * Selects __typename next to the snapshot fragment, so the parser can check the concrete type
   * before applying the shared snapshot fields.
   */
  private val SNAPSHOT_SELECTIONS: List<CompiledSelection> =
      listOf(
      CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
      ).build(),
      CompiledFragment.Builder(
        typeCondition = "NGPProgress_Snapshot",
        possibleTypes = listOf("NGPProgress_Snapshot")
      ).selections(ProgressSnapshotFragments.root()
      ).build()
          )

  /**
   * Fields of the NGPProgress_Slot branch. currentSnapshot is declared non-null and nests
   * SNAPSHOT_SELECTIONS, which is why that list is declared first.
   */
  private val SLOT_SELECTIONS: List<CompiledSelection> =
      listOf(
      CompiledField.Builder(
        name = "slotClientId",
        type
          =
          GraphQLID.type.notNull()
      ).build(),
      CompiledField.Builder(
        name = "currentSnapshot",
        type
          =
          NGPProgress_Snapshot.type.notNull()
      ).selections(SNAPSHOT_SELECTIONS
      ).build()
          )

  /**
   * The nullable description is the only field read from a validation error, so an error result
   * may carry no text.
   */
  private val DESCRIPTION_SELECTIONS: List<CompiledSelection> =
      listOf(
      CompiledField.Builder(
        name = "description",
        type = GraphQLString.type
      ).build()
          )

  /**
   * The non-null __typename picks which of the two inline fragments applies. A slot yields
   * slotClientId and currentSnapshot, and a validation error yields only description.
   */
  private val PROGRESS_SELECTIONS: List<CompiledSelection> =
      listOf(
      CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
      ).build(),
      CompiledFragment.Builder(
        typeCondition = "NGPProgress_Slot",
        possibleTypes = listOf("NGPProgress_Slot")
      ).selections(SLOT_SELECTIONS
      ).build(),
      CompiledFragment.Builder(
        typeCondition = "NGPProgress_ValidationError",
        possibleTypes = listOf("NGPProgress_ValidationError")
      ).selections(DESCRIPTION_SELECTIONS
      ).build()
          )

  /**
   * The slotClientId argument takes its value from the operation variable named slotName, so
   * callers supply slotName, not slotClientId. The field type is nullable, so the whole result may
   * be absent.
   */
  private val NGPPROGRESS_SLOT_FIELDS: List<CompiledSelection> =
      listOf(
      CompiledField.Builder(
        name = "ngpProgress_slot",
        type = NGPProgress_SlotResult.type
      ).arguments(listOf(
        CompiledArgument("slotClientId",
            CompiledVariable(name = "slotName")
        )
            )
      ).selections(PROGRESS_SELECTIONS
      ).build()
          )

  /**
   * Returns the same list instance on every call, built once when the object is first accessed.
   */
  @JvmStatic
  fun root(): List<CompiledSelection> = NGPPROGRESS_SLOT_FIELDS
}
