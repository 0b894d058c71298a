/*
 * Builds the PinotTitleCardWithCharacterEntityTreatment object type once and records that it
 * implements the types returned by SignedOut, ServerElementEntityData and Achievement.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class Profile {
    companion object Type {
        private val `typeDef` = ObjectType(name = "PinotTitleCardWithCharacterEntityTreatment", implements =
        listOf(SignedOut.Type.typeDef(), ServerElementEntityData.Type.typeDef(),
                Achievement.Type.typeDef()))

        fun typeDef(): ObjectType = `typeDef`
    }
}
