/*
 * Describes, as Apollo compiled selections, a section list page: the required __typename, an
 * optional sections connection (a non-null total count, edges that each carry __typename and the
 * PinotSectionEdge fields from SystemMetricsCollector.putMetric(), and page info with two cursors
 * and two flags), then the page summary fields from SystemMetrics.getMetric(). root() returns the
 * top-level list; sub-lists are declared before the lists that embed them.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.d

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.AccessApi
import com.netflix.nfgsdk.internal.graphql.data.type.BooleanType
import com.netflix.nfgsdk.internal.graphql.data.type.IntType
import com.netflix.nfgsdk.internal.graphql.data.type.InterfaceProxyHelper
import com.netflix.nfgsdk.internal.graphql.data.type.PlayerAccessCheckEnd

object PinotSectionFragments {
  /**
   * The page types the summary fragment applies to.
   */
  private val pageTypes: List<String> = listOf("CREX_PinotConversationalQuerySearchPage",
      "PinotDefaultBrowsePage", "PinotDefaultEntitySearchPage", "PinotDefaultGamesSdkHomePage",
      "PinotDefaultGamesSdkPage", "PinotDefaultHomePage", "PinotDefaultMobileFeedsPage",
      "PinotDefaultPostPlayPage", "PinotDefaultPrePlayPage", "PinotDefaultPreQuerySearchPage",
      "PinotDefaultQuerySearchPage", "PinotDetDefaultPreAppPage", "PinotMessagingDefaultPage",
      "PinotPausedPlaybackAdPage")

  private val edgeType: ObjectType = ObjectType.Builder(name = "PinotSectionEdge").build()

  /**
   * Each edge reports __typename and then the edge fragment fields.
   */
  private val edgeSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = InterfaceProxyHelper.set.getMetric().notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "PinotSectionEdge",
      possibleTypes = listOf("PinotSectionEdge")
    ).selections(SystemMetricsCollector.putMetric())
    .build()
  )

  private val pageInfoSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "startCursor",
      type = InterfaceProxyHelper.set.getMetric()
    ).build(),
    CompiledField.Builder(
      name = "endCursor",
      type = InterfaceProxyHelper.set.getMetric()
    ).build(),
    CompiledField.Builder(
      name = "hasNextPage",
      type = BooleanType.putMetric.set().notNull()
    ).build(),
    CompiledField.Builder(
      name = "hasPreviousPage",
      type = BooleanType.putMetric.set().notNull()
    ).build()
  )

  private val sectionsSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "totalCount",
      type = IntType.getMetric.putMetric().notNull()
    ).build(),
    CompiledField.Builder(
      name = "edges",
      type = edgeType.notNull().list()
    ).selections(edgeSelections)
    .build(),
    CompiledField.Builder(
      name = "pageInfo",
      type = PlayerAccessCheckEnd.objectType.notNull()
    ).selections(pageInfoSelections)
    .build()
  )

  /**
   * __typename first, then the sections connection, then the page summary fragment, matching the
   * order in which the page adapter reads them.
   */
  private val selections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = InterfaceProxyHelper.set.getMetric().notNull()
    ).build(),
    CompiledField.Builder(
      name = "sections",
      type = AccessApi.objectType
    ).selections(sectionsSelections)
    .build(),
    CompiledFragment.Builder(
      typeCondition = "PinotSectionListPage",
      possibleTypes = pageTypes
    ).selections(SystemMetrics.getMetric())
    .build()
  )

  @JvmStatic
  fun root(): List<CompiledSelection> = selections
}
