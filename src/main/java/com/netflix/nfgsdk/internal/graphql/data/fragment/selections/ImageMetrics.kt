/*
 * Describes the selections read for the basic image fragment on Image: an optional key and an
 * optional url, the two values the basic image fragment data carries.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.netflix.nfgsdk.internal.graphql.data.type.CnnString

/** Compiled selections of a basic image. */
object ImageMetrics {
    private val imageSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "key", type = CnnString.type).build(),
        CompiledField.Builder(name = "url", type = CnnString.type).build()
    )

    /** Returns the same list instance each time. */
    fun selections(): List<CompiledSelection> = imageSelections
}
