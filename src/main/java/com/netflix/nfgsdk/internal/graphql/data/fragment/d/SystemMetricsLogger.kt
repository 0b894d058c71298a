/*
 * Describes, as Apollo compiled selections, the fields read from any section object. These are the
 * required __typename, id and sectionId, an optional version and display string, an optional
 * logging-data object, and an optional treatment object that is itself dispatched by type.
 * Type-specific section fields are then added through one fragment per concrete section type, each
 * delegating to a selection list defined elsewhere in this package. SystemMetricsCollector embeds
 * the result under its PinotBaseSection fragment, so every section node it selects passes through
 * these lists.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.d

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.IdType
import com.netflix.nfgsdk.internal.graphql.data.type.IntType
import com.netflix.nfgsdk.internal.graphql.data.type.InterfaceProxyHelper
import com.netflix.nfgsdk.internal.graphql.data.type.SectionLoggingDataType
import com.netflix.nfgsdk.internal.graphql.data.type.SectionTreatmentType

/**
 * Selections for a Pinot section.
 */
object SystemMetricsLogger {
    /**
     * Neither trackId nor feature is wrapped in notNull(), so either may be null, and the
     * loggingData object itself is optional. It is declared above selections, which embeds it,
     * because Kotlin runs these initializers in order; sectionTreatmentSelections has to stay
     * above selections for the same reason.
     */
    private val loggingDataSelections: List<CompiledSelection> =
        listOf(
            // LoggingData.trackId
            CompiledField
                .Builder(
                    name = "trackId",
                    type = IntType.getMetric.putMetric(),
                ).build(),
            // LoggingData.feature
            CompiledField
                .Builder(
                    name = "feature",
                    type = InterfaceProxyHelper.set.getMetric(),
                ).build(),
        )

    /**
     * Pinot section treatment
     * - [Utilities.putMetric]
     * - [MultiHeadlineSectionTreatment.diff]
     * - [BillboardSectionTreatment.getMetric]
     */
    private val sectionTreatmentSelections: List<CompiledSelection> =
        listOf(
            // Type name
            CompiledField
                .Builder(
                    name = "__typename",
                    type = InterfaceProxyHelper.set.getMetric().notNull(),
                ).build(),
            CompiledFragment
                .Builder(
                    typeCondition = "PinotStandardSectionTreatment",
                    possibleTypes = listOf("PinotStandardSectionTreatment"),
                ).selections(Utilities.selections)
                .build(),
            CompiledFragment
                .Builder(
                    typeCondition = "PinotMultiHeadlineSectionTreatment",
                    possibleTypes = listOf("PinotMultiHeadlineSectionTreatment"),
                ).selections(SystemMetricsLoggerDelegate.diff())
                .build(),
            CompiledFragment
                .Builder(
                    typeCondition = "PinotBillboardSectionTreatment",
                    possibleTypes = listOf("PinotBillboardSectionTreatment"),
                ).selections(BillboardSectionTreatment.getMetric())
                .build(),
        )

    /**
     * The common fields come first and apply to every section. The fragments after them each have
     * exactly one possible type, so at most one of them matches a given object. A section with
     * __typename PinotCarouselSection gets the common fields plus CarouselSection.diff(). A
     * PinotNestedCarouselSection has no fragment here, so it gets only the common fields.
     * sectionTreatment is dispatched the same way, through its own __typename and three
     * single-type fragments.
     */
    private val selections: List<CompiledSelection> =
        // fields
        listOf(
            // Basic fields
            CompiledField
                .Builder(
                    name = "__typename",
                    type = InterfaceProxyHelper.set.getMetric().notNull(),
                ).build(),
            CompiledField
                .Builder(
                    name = "id",
                    type = IdType.diff.diff().notNull(),
                ).build(),
            CompiledField
                .Builder(
                    name = "sectionId",
                    type = IdType.diff.diff().notNull(),
                ).build(),
            CompiledField
                .Builder(
                    name = "version",
                    type = InterfaceProxyHelper.set.getMetric(),
                ).build(),
            // Composite Fields
            CompiledField
                .Builder(
                    name = "loggingData",
                    type = SectionLoggingDataType.set.diff(),
                ).selections(loggingDataSelections)
                .build(),
            CompiledField
                .Builder(
                    name = "displayString",
                    type = InterfaceProxyHelper.set.getMetric(),
                ).build(),
            CompiledField
                .Builder(
                    name = "sectionTreatment",
                    type = SectionTreatmentType.Companion.CompositeMetrics(),
                ).selections(sectionTreatmentSelections)
                .build(),
            // Fragment for zero item
            CompiledFragment
                .Builder(
                    typeCondition = "PinotZeroItemsSection",
                    possibleTypes = listOf("PinotZeroItemsSection"),
                ).selections(ZeroItemsSection.CompositeMetrics())
                .build(),
            // Fragment for single item
            CompiledFragment
                .Builder(
                    typeCondition = "PinotSingleItemSection",
                    possibleTypes = listOf("PinotSingleItemSection"),
                ).selections(CpuFrequencyMetrics.getMetric())
                .build(),
            // Fragment for carousel
            CompiledFragment
                .Builder(
                    typeCondition = "PinotCarouselSection",
                    possibleTypes = listOf("PinotCarouselSection"),
                ).selections(CarouselSection.diff())
                .build(),
            // Fragment for gallery
            CompiledFragment
                .Builder(
                    typeCondition = "PinotGallerySection",
                    possibleTypes = listOf("PinotGallerySection"),
                ).selections(GallerySection.diff())
                .build(),
            // Fragment for list
            CompiledFragment
                .Builder(
                    typeCondition = "PinotListSection",
                    possibleTypes = listOf("PinotListSection"),
                ).selections(ListSection.set())
                .build(),
        )

    @JvmStatic
    fun CompositeMetrics(): List<CompiledSelection> = selections
}
