/*
 * Holds an object with one nullable string value as fragment data, read through diff(); read and
 * written by CpuMetrics.ValueAdapter.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

data class readProcFile(
    val value: String?
) : Fragment.Data {
    fun diff(): String? = value
}
