/*
 * Builds the PinotTrailersSectionTreatment object type, declared as implementing the type returned
 * by ServePlayerAutoGenHandle.Type.typeDef().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class ProfileResult {
    companion object Type {
        private val `typeDef` = ObjectType(name = "PinotTrailersSectionTreatment", implements =
        listOf(ServePlayerAutoGenHandle.Type.typeDef()))

        fun typeDef(): ObjectType = `typeDef`
    }
}
