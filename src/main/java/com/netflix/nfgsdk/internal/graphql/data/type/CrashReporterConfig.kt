/*
 * Exposes the Apollo ObjectType for PinotNavigateToAppStoreAction, whose implemented interfaces
 * come from two other generated types' descriptors.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class CrashReporterConfig {
    object diff {
        fun diff(): ObjectType = navigateToAppStore
    }

    companion object {
        private val navigateToAppStore: ObjectType = ObjectType(name = "PinotNavigateToAppStoreAction", implements = listOf(PreferredLanguageSet.diff.diff(), onProfileUpdated.set.set()))

        final fun type(): ObjectType = navigateToAppStore
    }
}
