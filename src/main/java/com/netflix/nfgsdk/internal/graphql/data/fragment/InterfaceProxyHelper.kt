/*
 * Holds one section's fragment data as immutable values: three required strings and nine optional
 * values, each exposed only through a zero-argument accessor. equals, hashCode and toString are
 * written by hand over all twelve constructor values in one fixed order, so all three must be
 * updated together when a value is added. The nested classes putMetric and CompositeMetrics follow
 * the same pattern, and the outer equality compares them by value through their own equals.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * Fragment data of a Pinot section.
 */
class InterfaceProxyHelper(
    private val typename: String,
    private val id: String,
    private val sectionId: String,
    private val version: String?,
    private val loggingData: putMetric?,
    private val displayString: String?,
    private val sectionTreatment: CompositeMetrics?,
    private val pinotZeroItemsSection: TimeoutError?,
    private val pinotSingleItemSection: RequestResourceLocationType?,
    private val pinotCarouselSection: Sysconf?,
    private val pinotGallerySection: getScNProcessorsConf?,
    private val pinotListSection: getBatteryLevel?,
) : Fragment.Data {

    fun putMetric(): String = typename

    fun getMetric(): String = id

    fun set(): String = sectionId

    /**
     * Returns version; this function shares its name with the nested class CompositeMetrics, which
     * is the type returned by isValid() rather than by this function.
     */
    fun CompositeMetrics(): String? = version

    fun diff(): putMetric? = loggingData

    fun setIsValid(): String? = displayString

    fun isValid(): CompositeMetrics? = sectionTreatment

    /**
     * A zero-argument overload returning pinotZeroItemsSection; it does not override
     * Any.equals(Any?), which is overridden separately below.
     */
    fun equals(): TimeoutError? = pinotZeroItemsSection

    fun getMetrics(): RequestResourceLocationType? = pinotSingleItemSection

    fun createMetrics(): Sysconf? = pinotCarouselSection

    fun CompositeMetricsCollector(): getScNProcessorsConf? = pinotGallerySection

    fun CompositeMetricsCollectorBuilder(): getBatteryLevel? = pinotListSection

    /**
     * Value holder with a required type string and three optional parts, compared and hashed over
     * all four fields.
     */
    class CompositeMetrics(
        private val type: String,
        private val metadata: Request?,
        private val tracking: logIncorrectSequence?,
        private val extra: skipSpaces?,
    ) {

        fun getMetric(): String = type

        fun putMetric(): Request? = metadata

        fun diff(): logIncorrectSequence? = tracking

        fun set(): skipSpaces? = extra

        companion object {
            const val diff = 8
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CompositeMetrics) return false

            if (type != other.type) return false
            if (metadata != other.metadata) return false
            if (tracking != other.tracking) return false
            if (extra != other.extra) return false

            return true
        }

        /**
         * Starts from type and folds each later field in with factor 31, counting null as 0, so
         * instances equal by equals always hash alike.
         */
        override fun hashCode(): Int {
            var result = type.hashCode()
            result = 31 * result + (metadata?.hashCode() ?: 0)
            result = 31 * result + (tracking?.hashCode() ?: 0)
            result = 31 * result + (extra?.hashCode() ?: 0)
            return result
        }

        /**
         * The labels differ from the field names: type prints as putMetric, metadata as getMetric,
         * tracking as CompositeMetrics and extra as diff.
         */
        override fun toString(): String = "CompositeMetrics(putMetric=$type, getMetric=$metadata, CompositeMetrics=$tracking, diff=$extra)"
    }

    /**
     * Value holder for an optional position and an optional trackingInfo string; the outer
     * loggingData value has this type.
     */
    class putMetric(
        private val position: Int?,
        private val trackingInfo: String?
    ) {
        fun putMetric(): Int? = position

        fun diff(): String? = trackingInfo

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is putMetric) return false

            if (position != other.position) return false
            if (trackingInfo != other.trackingInfo) return false

            return true
        }

        override fun hashCode(): Int {
            // A null position counts as 0. Example: position 3 with trackingInfo null gives 3 * 31
            // + 0 = 93.
            var result = position ?: 0
            result = 31 * result + (trackingInfo?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "putMetric(set=$position, CompositeMetrics=$trackingInfo)"
        }
    }

    /**
     * Returns false at the first differing value, checked in declaration order; nested values are
     * compared through their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InterfaceProxyHelper) return false

        if (typename != other.typename) return false
        if (id != other.id) return false
        if (sectionId != other.sectionId) return false
        if (version != other.version) return false
        if (loggingData != other.loggingData) return false
        if (displayString != other.displayString) return false
        if (sectionTreatment != other.sectionTreatment) return false
        if (pinotZeroItemsSection != other.pinotZeroItemsSection) return false
        if (pinotSingleItemSection != other.pinotSingleItemSection) return false
        if (pinotCarouselSection != other.pinotCarouselSection) return false
        if (pinotGallerySection != other.pinotGallerySection) return false
        if (pinotListSection != other.pinotListSection) return false

        return true
    }

    /**
     * Uses the same order as equals, factor 31 per step and 0 for each null; Int overflow wraps
     * silently, which still gives equal objects equal hashes.
     */
    override fun hashCode(): Int {
        var result = typename.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + sectionId.hashCode()
        result = 31 * result + (version?.hashCode() ?: 0)
        result = 31 * result + (loggingData?.hashCode() ?: 0)
        result = 31 * result + (displayString?.hashCode() ?: 0)
        result = 31 * result + (sectionTreatment?.hashCode() ?: 0)
        result = 31 * result + (pinotZeroItemsSection?.hashCode() ?: 0)
        result = 31 * result + (pinotSingleItemSection?.hashCode() ?: 0)
        result = 31 * result + (pinotCarouselSection?.hashCode() ?: 0)
        result = 31 * result + (pinotGallerySection?.hashCode() ?: 0)
        result = 31 * result + (pinotListSection?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The labels use the GraphQL field names, including __typename, under the name
        // PinotSectionData rather than the accessor names.
        return "PinotSectionData(__typename=$typename, " +
            "id=$id, " +
            "sectionId=$sectionId, " +
            "version=$version, " +
            "loggingData=$loggingData, " +
            "displayString=$displayString, " +
            "sectionTreatment=$sectionTreatment, " +
            "pinotZeroItemsSection=$pinotZeroItemsSection, " +
            "pinotSingleItemSection=$pinotSingleItemSection, " +
            "pinotCarouselSection=$pinotCarouselSection, " +
            "pinotGallerySection=$pinotGallerySection, " +
            "pinotListSection=$pinotListSection)"
    }
}
