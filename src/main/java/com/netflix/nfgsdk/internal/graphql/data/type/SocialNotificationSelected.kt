/*
 * Holds a single optional resetSequence value that is Absent by default. equals and hashCode
 * depend on that field alone, so instances holding the same Present value, or both Absent, are
 * equal and hash alike.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

data class SocialNotificationSelected  (
    val resetSequence: Optional<Any?> = Optional.Absent
) {
    val androidParams: Optional<Any?> = resetSequence

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other !is SocialNotificationSelected) return false
        if (resetSequence != other.resetSequence) return false
        return true
    }

    override fun hashCode(): kotlin.Int = resetSequence.hashCode()

    override fun toString(): kotlin.String = "SocialNotificationSelected(diff=$resetSequence)"
}
