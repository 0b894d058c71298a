/*
 * Supplies the ObjectType descriptor for PinotSuggestionEntityTreatment, declared without
 * interfaces and shared across all callers.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class CurrentProfile {
    companion object {
        private val suggestionEntityTreatment: ObjectType = ObjectType(name = "PinotSuggestionEntityTreatment")

        final fun type(): ObjectType = suggestionEntityTreatment
    }
}
