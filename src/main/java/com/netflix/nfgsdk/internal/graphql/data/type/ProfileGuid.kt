/*
 * Input holder for an optional list of PreferredLanguageReset values, Absent by default.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

data class ProfileGuid(
        val preferredLanguageResets: Optional<List<PreferredLanguageReset>> = Optional.Absent
)
