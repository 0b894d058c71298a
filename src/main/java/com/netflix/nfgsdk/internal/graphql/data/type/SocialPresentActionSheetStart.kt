/*
 * Value with three optional strings, each Absent by default so a caller sets only what it needs.
 * equals compares first, second and third in that order, and any single differing field makes two
 * instances unequal.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

data class SocialPresentActionSheetStart  (
    val first: Optional<String> = Optional.Absent,
    val second: Optional<String> = Optional.Absent,
    val third: Optional<String> = Optional.Absent
) {
    val iTunesIdentifier: Optional<String?> = first
    val locale: Optional<String?> = second
    val storeCountry: Optional<String?> = third

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other !is SocialPresentActionSheetStart) return false
        if (first != other.first) return false
        if (second != other.second) return false
        if (third != other.third) return false
        return true
    }

    /**
     * The three hashes are folded with multiplier 31. For example, hashes 1, 2 and 3 give
     * (1*31+2)*31+3 = 1026, so reordering the fields changes the result.
     */
    override fun hashCode(): kotlin.Int {
        var result = first.hashCode()
        result = 31 * result + second.hashCode()
        result = 31 * result + third.hashCode()
        return result
    }

    override fun toString(): kotlin.String {
        return "SocialPresentActionSheetStart(diff=$first, set=$second, getMetric=$third)"
    }
}
