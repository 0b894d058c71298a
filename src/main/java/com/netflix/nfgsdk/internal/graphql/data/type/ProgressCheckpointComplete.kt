/*
 * Builds the PinotPrelaunchBillboardEntityTreatment object type with six implemented types, the
 * longest such list among these treatments. Each listed companion is initialized when this one is
 * first used, because its typeDef() is called while this one is built.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class ProgressCheckpointComplete {
    companion object Type {
        private val `typeDef` = ObjectType(name = "PinotPrelaunchBillboardEntityTreatment", implements =
        listOf(PreferredLanguageSetCached.Type.typeDef(), AlertPresented.Type.typeDef(),
                SignedOut.Type.typeDef(), ServerElementEntityData.Type.typeDef(),
                ServerElementSectionDataSingleItemSectionData.Type.typeDef(),
                Achievement.Type.typeDef()))

        fun typeDef(): ObjectType = `typeDef`
    }
}
