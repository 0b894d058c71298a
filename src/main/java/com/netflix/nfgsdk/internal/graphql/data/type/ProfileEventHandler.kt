/*
 * Builds the PinotTripleWideBoxshotEntityTreatment object type, declared as implementing the type
 * returned by Achievement.Type.typeDef().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class ProfileEventHandler {
    companion object Type {
        private val `typeDef` = ObjectType(name = "PinotTripleWideBoxshotEntityTreatment", implements =
        listOf(Achievement.Type.typeDef()))

        fun typeDef(): ObjectType = `typeDef`
    }
}
