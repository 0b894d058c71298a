/*
 * Lists the scalar fields Apollo selects for an achievement. Title and the locked and unlocked
 * descriptions are non-null, while the icon URLs, createdAt and lockedSortOrder are nullable.
 * There are no nested objects and no __typename, so no type narrowing happens, and selections()
 * returns this one flat list.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.CnnString
import com.netflix.nfgsdk.internal.graphql.data.type.DateTime
import com.netflix.nfgsdk.internal.graphql.data.type.LongValue
import com.netflix.nfgsdk.internal.graphql.data.type.Url

object AchievementSelections {
    /**
     * Every entry is a scalar leaf built without selections(), so this list depends on no other
     * selection object and initializes on its own.
     */
    private val achievementSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "title", type = CnnString.type.notNull())
            .build(),
        CompiledField.Builder(name = "lockedDescription", type = CnnString.type.notNull())
            .build(),
        CompiledField.Builder(name = "lockedIconUrl", type = Url.type)
            .build(),
        CompiledField.Builder(name = "unlockedDescription", type = CnnString.type.notNull())
            .build(),
        CompiledField.Builder(name = "unlockedIconUrl", type = Url.type)
            .build(),
        CompiledField.Builder(name = "createdAt", type = DateTime.type)
            .build(),
        CompiledField.Builder(name = "lockedSortOrder", type = LongValue.type)
            .build()
    )

    fun selections(): List<CompiledSelection> {
        return achievementSelections
    }
}
