/*
 * Holds a fragment's key and url, both nullable, as immutable data.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

data class CompositeMetricsCollector(
    val key: String?,
    val url: String?
) : Fragment.Data {
    override fun toString(): String = "BasicImage(key=$key, url=$url)"
}
