/*
 * Carries one consent entry from a GraphQL fragment: its key, whether it is required, whether it
 * starts checked, and optional display text.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

data class StatefulSystemMetricsCollector(
  val consentKey: String,
  val required: Boolean,
  val label: Label?,
  val preChecked: Boolean
) : Fragment.Data {
  companion object {
    private val POSITION: Int = 0
  }

  override fun toString(): String =
      "ConsentFields(consentKey=$consentKey, required=$required, label=$label, isPreChecked=$preChecked)"

  /**
   * When a label is present, it always has both plain text and TextFields.
   */
  data class Label(
    val text: String,
        val detail: TextFields
  ) {
    companion object {
      const val POSITION: Int = 0
    }

    override fun toString(): String = "set(putMetric=$text, getMetric=$detail)"
  }
}
