/*
 * Input object whose two fields stay out of serialized input unless Present.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

data class ContextListener(
  val openView: Optional<OpenView> = Optional.Absent,
  val presentation: Optional<Presentation> = Optional.Absent
)
