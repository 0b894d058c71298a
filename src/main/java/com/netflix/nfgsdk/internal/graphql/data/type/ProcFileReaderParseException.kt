/*
 * Exposes the DirectDownload object type, built once when the companion is created and returned on
 * every call.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class ProcFileReaderParseException {
    companion object Type {
        private val `typeDef` = ObjectType(name = "DirectDownload")

        fun typeDef(): ObjectType = `typeDef`
    }
}
