/*
 * Describes a boxart fragment as Apollo compiled selections with two fields. unifiedEntity is
 * narrowed by __typename to a UnifiedEntity fragment. contextualArtwork holds an artwork field
 * fetched under the alias verticalArtwork, with image parameters taken from an operation variable.
 * The nested lists are built from the leaves up to the root, collectorSelections, which
 * selections() returns.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.Artwork
import com.netflix.nfgsdk.internal.graphql.data.type.CnnString
import com.netflix.nfgsdk.internal.graphql.data.type.ImageMetricsCollector
import com.netflix.nfgsdk.internal.graphql.data.type.StatsApi

object BoxartEntitySelections {
    /**
     * The fragment applies to any of the fourteen listed concrete types; a __typename outside that
     * list gets none of the UnifiedEntitySelections fields. Calling
     * UnifiedEntitySelections.selections() here initializes that object first.
     */
    private val unifiedEntitySelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(name = "__typename", type = CnnString.type.notNull())
          .build(),
      CompiledFragment.Builder(
          typeCondition = "UnifiedEntity",
          possibleTypes = listOf("AndroidGame", "Character", "CloudGame", "Episode", "Game", "GameUpdate", "GenericContainer", "Genre", "IosGame", "Movie", "Person", "Season", "Show", "Supplemental")
      ).selections(
          selections =           UnifiedEntitySelections.selections()
      ).build()
    )

    private val imageSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "__typename", type = CnnString.type.notNull())
            .build(),
        CompiledFragment.Builder(
            typeCondition = "Image",
            possibleTypes = listOf("Image")
        ).selections(
            selections = ImageMetrics.selections()
        ).build()
    )

    /**
     * The alias makes the response key verticalArtwork instead of artwork. The params argument
     * reads the imageParamsForBoxart variable, which any operation that uses this fragment must
     * declare.
     */
    private val verticalArtworkSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "artwork", type = ImageMetricsCollector.type)
            .alias(alias = "verticalArtwork")
            .arguments(
                listOf(CompiledArgument(name = "params", value = CompiledVariable(name = "imageParamsForBoxart")))
            )
            .selections(selections = imageSelections)
            .build()
    )

    /**
     * Declared last because it references both lists above, and object properties initialize in
     * source order.
     */
    private val collectorSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "unifiedEntity", type = StatsApi.type)
            .selections(selections = unifiedEntitySelections)
            .build(),
        CompiledField.Builder(name = "contextualArtwork", type = Artwork.type)
            .selections(selections = verticalArtworkSelections)
            .build()
    )

    fun selections(): List<CompiledSelection> {
        return collectorSelections
    }
}
