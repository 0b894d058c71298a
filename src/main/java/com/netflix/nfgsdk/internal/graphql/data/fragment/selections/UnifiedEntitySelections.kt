/*
 * Compiled selections of the UnifiedEntity fragment of a box-art entity. No caller shows a field
 * of this fragment beyond __typename (see UnifiedEntityDetails), so only that is selected.
 */
package com.netflix.nfgsdk.internal.graphql.`data`.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.`data`.type.CnnString

object UnifiedEntitySelections {
    private val unifiedEntitySelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "__typename", type = CnnString.type.notNull())
            .build()
    )

    fun selections(): List<CompiledSelection> = unifiedEntitySelections
}
