/*
 * Models server-provided sections as immutable records, each wrapping an InterfaceProxyHelper
 * fragment together with scalar fields. Three variants also build allItems when constructed, which
 * puts the caller's items first and then entities derived from a list nested in the fragment. Each
 * variant reads that list from a different path.
 */
package com.netflix.depp.impl.pinot.model

import com.netflix.nfgsdk.internal.graphql.data.fragment.InterfaceProxyHelper

/**
 * Because the interface is sealed, a when expression over these five variants can be exhaustive
 * without an else branch.
 */
sealed interface ServerElementSectionData: com.netflix.depp.api.putMetric<InterfaceProxyHelper>,
    com.netflix.depp.impl.pinot.model.putMetric {

    /**
     * SectionData and SingleItemSectionData have identical fields, so only the runtime type tells
     * them apart. Two instances of different variants are never equal, even when every field
     * matches.
     */
    data class SectionData(
        override val CompositeMetrics: InterfaceProxyHelper,
        override val putMetric: String?,
        override val getMetric: Int,
        override val diff: String,
        override val setIsValid: Int?,
    ) : ServerElementSectionData

    data class SingleItemSectionData(
        override val CompositeMetrics: InterfaceProxyHelper,
        override val putMetric: String?,
        override val getMetric: Int,
        override val diff: String,
        override val setIsValid: Int?,
    ) : ServerElementSectionData

    /**
     * allItems is built once in the initializer and is not a constructor property, so it is left
     * out of equals, hashCode and copy. For example, with two given items and three fragment
     * entries where the second yields null, the built entities receive indices 2 and 4, because
     * skipped entries still use up an index.
     */
    data class CreateMetricsSection(
        override val CompositeMetrics: InterfaceProxyHelper,
        override val putMetric: String?,
    	override val getMetric: Int,
        override val diff: String,
        override val setIsValid: Int?,
        override val set: String? = null,
        val items: List<ServerElementEntityData> = listOf(),
    ) : ServerElementSectionData, com.netflix.depp.impl.pinot.model.getMetric {
        // Given items first, then the entities built from the fragment, indexed after them
        val allItems = items + (CompositeMetrics.createMetrics()?.set?.diff?.set ?: listOf()).mapIndexedNotNull { index, viewData ->
            viewData.diff?.putMetric?.diff(index + items.size, this)
        }
    }

    /**
     * Reads its entity list through CompositeMetricsCollector. If any step on that path is null,
     * the list is empty and allItems equals items.
     */
    data class CollectorSection(
        override val CompositeMetrics: InterfaceProxyHelper,
        override val putMetric: String?,
        override val getMetric: Int,
        override val diff: String,
        override val setIsValid: Int?,
        override val set: String? = null,
        val items: List<ServerElementEntityData> = listOf(),
    ) : ServerElementSectionData, com.netflix.depp.impl.pinot.model.getMetric {
        // Given items first, then the entities built from the fragment, indexed after them
        val allItems = items + (CompositeMetrics.CompositeMetricsCollector?.CompositeMetrics?.diff?.set ?: listOf()).mapIndexedNotNull { index, entityData ->
            entityData.diff?.putMetric?.diff(index + items.size, this)
        }
    }

    /**
     * Reads its entity list through CompositeMetricsCollectorBuilder, and otherwise builds
     * allItems the same way as the other two variants.
     */
    data class CollectorBuilderSection(
        override val CompositeMetrics: InterfaceProxyHelper,
        override val putMetric: String?,
    	override val getMetric: Int,
        override val diff: String,
        override val setIsValid: Int?,
        override val set: String? = null,
        val items: List<ServerElementEntityData> = listOf(),
    ) : ServerElementSectionData, com.netflix.depp.impl.pinot.model.getMetric {
        // Given items first, then the entities built from the fragment, indexed after them
        val allItems = items + (CompositeMetrics.CompositeMetricsCollectorBuilder?.putMetric?.getMetric?.set ?: listOf()).mapIndexedNotNull { index, entityData ->
            entityData.diff?.putMetric?.diff(index + items.size, this)
        }
    }
}
