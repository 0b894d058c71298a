/*
 * Wraps one optional field that defaults to Optional.Absent. Equality and hash depend only on that
 * field, so SocialDbRecord() equals any other instance built without arguments, and hashCode
 * equals the field's hash.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

data class SocialDbRecord (
    val openView: Optional<OpenView> = Optional.Absent
) {
    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other !is SocialDbRecord) return false
        if (openView != other.openView) return false
        return true
    }

    override fun hashCode(): kotlin.Int = openView.hashCode()

    override fun toString(): kotlin.String = "SocialDbRecord(CompositeMetrics=$openView)"
}
