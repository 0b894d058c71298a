/*
 * Apollo query that fetches the list of achievements and takes no variables. The operation is sent
 * by id() because document() always throws. The response adapter parses the reply into
 * AchievementsData, and each entry of its list pairs a __typename with an AchievementFragment.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.AchievementsQuery_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.AchievementFragment
import com.netflix.nfgsdk.internal.graphql.data.selections.AchievementsQuerySelections
import com.netflix.nfgsdk.internal.graphql.data.type.QueryType

class AchievementsQuery : Query<AchievementsQuery.AchievementsData> {

  companion object {}

  override fun id(): String = "4561eab1-b795-4e82-8767-b99884dd8663"

  override fun document() = throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it".toString())

  /**
   * The name of this GraphQL query. example: `HeroName`
   */
  override fun name() = "Achievements"

  /**
   * obj() wraps the generated Data adapter so that it reads the response object into
   * AchievementsData.
   */
  override fun adapter(): Adapter<AchievementsData> = AchievementsQuery_ResponseAdapter.Data.obj()

  /**
   * The response tree's root is the data field of QueryType, with the generated achievements
   * selections beneath it.
   */
  override fun rootField(): CompiledField {
    return CompiledField
      .Builder("data", QueryType.type())
      .selections(AchievementsQuerySelections.root())
      .build()
  }

  /**
   * The query declares no variables, so nothing is written to the JSON writer.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters)
  {
  }

  data class AchievementsData(val achievements: List<Achievement>) : Query.Data
  {
    companion object {
      const val VERSION: Int = 8
    }

    override fun toString(): String = "CompositeMetrics(putMetric=$achievements)"
  }
  /**
   * Each list entry keeps the __typename beside the fragment data that the response adapter fills
   * in.
   */
  data class Achievement(val __typename: String, val achievementFragment: AchievementFragment)
  {
    companion object {
      const val VERSION: Int = 8
    }

    override fun toString(): String = "set(CompositeMetrics=${__typename}, getMetric=$achievementFragment)"
  }
}
