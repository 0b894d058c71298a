/*
 * Holds the multi-headline treatment of a Pinot section (PinotMultiHeadlineSectionTreatment) as
 * fragment data, with the fields d.SystemMetricsLoggerDelegate selects: an optional displayString,
 * an optional loggingData object with an optional impressionToken, and an optional list of
 * optional buttons. Each button keeps its __typename; the PinotButton fragment fields are not
 * shown by any selection or adapter present, so the button holds no more.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

data class logIncorrectSequence(
  val displayString: String?,
  val loggingData: LoggingData?,
  val buttons: List<Button?>?,
) : Fragment.Data {
  override fun toString(): String =
    "PinotMultiHeadlineSectionTreatment(displayString=$displayString, loggingData=$loggingData, buttons=$buttons)"

  /** loggingData: the optional impression token. */
  data class LoggingData(
    val impressionToken: String?,
  )

  /** One button: its __typename. */
  data class Button(
    val __typename: String,
  )
}
