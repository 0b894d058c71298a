/*
 * Provides the ObjectType for PinotMessagingNavigateToHomepageAction, built with the same two
 * interface descriptors used by the page-update and app-store action types.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class DeepLinksApi {
    object putMetric {
        fun diff(): ObjectType = homepageAction
    }

    companion object {
        private val homepageAction: ObjectType = ObjectType(name = "PinotMessagingNavigateToHomepageAction", implements = listOf(PreferredLanguageSet.diff.diff(), onProfileUpdated.set.set()))

        final fun type(): ObjectType = homepageAction
    }
}
