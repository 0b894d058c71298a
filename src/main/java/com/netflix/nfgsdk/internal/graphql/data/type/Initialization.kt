/*
 * Carries two optional GraphQL input fields. Each defaults to Absent, so an omitted field stays
 * distinct from one explicitly set to null. equals and hashCode compare both fields by value.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Optional.Absent

class Initialization(
    val openView: Optional<OpenView?> = Absent,
    val registerForPushNotificationsEnded: Optional<RegisterForPushNotificationsEnded?> = Absent,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Initialization) return false

        // Apollo Optional equality decides here, so Absent and Present(null) count as different.
        if (openView != other.openView) return false

        if (registerForPushNotificationsEnded != other.registerForPushNotificationsEnded) return false

        return true
    }

    override fun hashCode(): Int {
        var result = openView.hashCode()
        // Combines the two hashes with multiplier 31, so the result depends on field order.
        result = 31 * result + registerForPushNotificationsEnded.hashCode()
        return result
    }

    override fun toString() =
        "Initialization(getMetric=$openView, set=$registerForPushNotificationsEnded)"
}
