/*
 * Input holder whose optional collectors list is left out entirely when unset.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

data class NGPSignupAccountConfirmInputFields(
  val collectors: Optional<List<StatefulSystemMetricsCollector>> = Optional.Absent
) {
}
