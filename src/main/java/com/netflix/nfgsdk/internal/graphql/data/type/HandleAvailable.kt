/*
 * Exposes one shared Apollo ObjectType descriptor for the GraphQL type UPIHandleAvailable.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class HandleAvailable {
    companion object {
        val type: ObjectType = ObjectType(name = "UPIHandleAvailable")
    }
}
