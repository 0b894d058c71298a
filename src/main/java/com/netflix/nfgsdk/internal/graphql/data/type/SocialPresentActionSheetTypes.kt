/*
 * Holds one optional profileGuid that is Absent by default. Equality and hash use only that field,
 * so two instances built with the same Present value compare equal and act as the same map key.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

data class SocialPresentActionSheetTypes  (
    val profileGuid: Optional<ProfileGuid> = Optional.Absent
) {
    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other !is SocialPresentActionSheetTypes) return false
        if (profileGuid != other.profileGuid) return false
        return true
    }

    override fun hashCode(): kotlin.Int = profileGuid.hashCode()

    override fun toString(): kotlin.String = "SocialPresentActionSheetTypes(set=$profileGuid)"
}
