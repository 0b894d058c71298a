/*
 * Input holder with two optional strings and an optional collector list, each omitted from the
 * request while Absent.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

data class NGPSignupRegistrationInputFields(
  val first: Optional<String> = Optional.Absent,
  val second: Optional<String> = Optional.Absent,
  val third: Optional<List<StatefulSystemMetricsCollector>> = Optional.Absent
) {
  val email: Optional<String?> = first
  val password: Optional<String?> = second
  val consents: Optional<List<StatefulSystemMetricsCollector>?> = third
}
