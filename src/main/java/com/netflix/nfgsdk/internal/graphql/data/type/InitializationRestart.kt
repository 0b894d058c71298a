/*
 * Optional input holding a view and a list of language resets. Unset fields stay Absent, and
 * equals and hashCode compare both fields by value.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Optional.Absent

class InitializationRestart(
    val openView: Optional<OpenView?> = Absent,
    preferredLanguageResets: Optional<List<PreferredLanguageReset>?> = Absent,
) {
    /**
     * Assigned from a plain constructor parameter rather than a val parameter, yet it still joins
     * equals, hashCode and toString.
     */
    val preferredLanguageResets: Optional<List<PreferredLanguageReset>?> =
        preferredLanguageResets

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is InitializationRestart) return false

        if (openView != other.openView) return false

        // The wrapped lists are compared with List equality, so the same resets in a different
        // order count as unequal.
        if (preferredLanguageResets != other.preferredLanguageResets) return false

        return true
    }

    override fun hashCode(): Int {
        var result = openView.hashCode()
        result = 31 * result + preferredLanguageResets.hashCode()
        return result
    }

    override fun toString() =
        "InitializationRestart(diff=$openView, putMetric=$preferredLanguageResets)"
}
