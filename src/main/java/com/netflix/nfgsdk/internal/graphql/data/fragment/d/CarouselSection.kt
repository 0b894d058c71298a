/*
 * Holds the compiled selections of the fragment on a carousel section (PinotCarouselSection): the
 * optional entities object that SectionAdapter.CarouselSectionAdapter reads into Sysconf, with the
 * required id Sysconf.Entity holds beside the entity connection fields of
 * StatefulSystemMetricsCollector (totalCount, edges, pageInfo).
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.d

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.IdType
import com.netflix.nfgsdk.internal.graphql.data.type.PinotEntityConnectionType

object CarouselSection {
  // Declared first so that it is initialized before it is used by [selections].
  private val entitiesSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = IdType.type.notNull()
    ).build()
  ) + StatefulSystemMetricsCollector.getMetric()

  private val selections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "entities",
      type = PinotEntityConnectionType.type
    ).selections(entitiesSelections).build()
  )

  @JvmStatic
  fun diff(): List<CompiledSelection> = selections
}
