/*
 * Describes, as Apollo compiled selections, one edge of a section connection: a required id and
 * cursor plus an optional section node. The node always asks for __typename, and it applies the
 * PinotBaseSection fragment only for the six section types listed. That fragment's fields come
 * from SystemMetricsLogger.CompositeMetrics(), and putMetric() returns the edge list.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.d

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.IdType
import com.netflix.nfgsdk.internal.graphql.data.type.InterfaceProxyHelper
import com.netflix.nfgsdk.internal.graphql.data.type.SectionType

object SystemMetricsCollector {
    /**
     * A node whose __typename is, for example, PinotListSection gets the delegated section fields,
     * while a typename outside these six yields only __typename.
     */
    private val nodeSelections: List<CompiledSelection> =
        listOf(
            CompiledField
                .Builder(
                    name = "__typename",
                    type = InterfaceProxyHelper.set.getMetric().notNull(),
                )
                .build(),
            CompiledFragment
                .Builder(
                    typeCondition = "PinotBaseSection",
                    possibleTypes =
                        listOf(
                            "PinotCarouselSection",
                            "PinotGallerySection",
                            "PinotListSection",
                            "PinotNestedCarouselSection",
                            "PinotSingleItemSection",
                            "PinotZeroItemsSection",
                        ),
                ).selections(SystemMetricsLogger.CompositeMetrics())
                .build(),
        )

    /**
     * node has no notNull() wrapper, so an edge may carry a null section even though id and cursor
     * are required. Declared after nodeSelections because it embeds that list.
     */
    private val edgeSelections: List<CompiledSelection> =
        listOf(
            CompiledField
                .Builder(
                    name = "id",
                    type = IdType.diff.diff().notNull(),
                ).build(),
            CompiledField
                .Builder(
                    name = "cursor",
                    type = InterfaceProxyHelper.set.getMetric().notNull(),
                ).build(),
            CompiledField
                .Builder(
                    name = "node",
                    type = SectionType.set.set(),
                ).selections(nodeSelections)
                .build(),
        )

    @JvmStatic
    fun putMetric(): List<CompiledSelection> = edgeSelections
}
