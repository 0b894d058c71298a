/*
 * Holds fragment data for one game: its typename and ids, an optional title and tag list, and the
 * required advisory and sub-game info.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

data class CpuFrequencyMetricsCollector(
  public val __typename : String,
  public val gameId : Int,
  public val unifiedEntityId : String,
  public val title : String?,
  public val tags : List<Tag>?,
  public val gameContentAdvisory : GameContentAdvisory,
  public val subGameInfo : SubGameInfo,
): Fragment.Data {

  // String form is labelled with the fragment's name.
  override fun toString(): String =
    "GameSummary(__typename=${__typename}, gameId=$gameId, unifiedEntityId=$unifiedEntityId, title=$title" +
      ", tags=$tags, gameContentAdvisory=$gameContentAdvisory, subGameInfo=$subGameInfo)"

  data class Tag(
    public val name : String?,
  ) {
    /**
     * A Tag prints its name under the label set; for example, a Tag named x prints
     * putMetric(set=x).
     */
    override fun toString(): String = "putMetric(set=$name)"
  }
}
