/*
 * Provides the ObjectType descriptor for PinotPostPlayPreviewSectionTreatment, listing one
 * interface obtained from ServePlayerAutoGenHandle.CompositeMetrics.getMetric() when the companion
 * initializes.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class CrashReportingExtendedApi {
    companion object {
        private val previewSectionTreatment: ObjectType = ObjectType(name = "PinotPostPlayPreviewSectionTreatment", implements = listOf(ServePlayerAutoGenHandle.CompositeMetrics.getMetric()))

        final fun type(): ObjectType = previewSectionTreatment
    }
}
