/*
 * Holds fragment data: a game id plus optional installation details made of four optional numbers,
 * a required name and an optional detail.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

data class CpuFrequencyMetrics(
    val gameId : Int,
  val androidInstallation: CompositeMetrics?,
) : Fragment.Data {
  // String form is labelled with the fragment's name.
  override fun toString(): String =
    "GameInstallationInfo(gameId=$gameId, androidInstallation=$androidInstallation)"

  data class CompositeMetrics(
    val firstNumber : Int?,
    val secondNumber : Int?,
    val thirdNumber : Int?,
    val fourthNumber: Int?,
    val name: String,
    val detail: String?,
  ) {
    /**
     * The printed labels differ from the property names; for example, firstNumber appears as
     * putMetric.
     */
    override fun toString(): String =
      "CompositeMetrics(putMetric=$firstNumber, diff=$secondNumber, getMetric=$thirdNumber" +
        ", set=$fourthNumber, CompositeMetrics=$name, isValid=$detail)"
  }
}
