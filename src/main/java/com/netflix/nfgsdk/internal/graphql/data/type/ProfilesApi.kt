/*
 * Builds the PinotTrailerWithAppIconEntityTreatment object type, declared as implementing
 * Achievement's type, as several sibling treatment types here also do.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class ProfilesApi {
    companion object Type {
        private val `typeDef` = ObjectType(name = "PinotTrailerWithAppIconEntityTreatment", implements =
        listOf(Achievement.Type.typeDef()))

        fun typeDef(): ObjectType = `typeDef`
    }
}
