/*
 * Holds a localized string as fragment data: its GraphQL type name and a value that may be null.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

/** Localized string fragment. */
data class CpuMetricsCollector(
    val typename: String,
    val value: String?
) : Fragment.Data {
    override fun toString(): String = "LocalizedStringFields(__typename=$typename, value=$value)"
}
