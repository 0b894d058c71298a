/*
 * Declares a custom scalar descriptor that maps the GraphQL String scalar onto kotlin.String.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.CustomScalarType

class InterfaceProxyHelper {
    object set {
        fun getMetric(): CustomScalarType = type
    }

    companion object Type {
        val type: CustomScalarType = CustomScalarType(
            name = "String",
            className = "kotlin.String"
        )
    }
}
