/*
 * A GraphQL input holder whose two fields both default to Optional.Absent, so a field left unset
 * is omitted rather than sent as null.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

data class LeaderboardService(
  val openView: Optional<OpenView> = Optional.Absent,
  val registerPushEnded: Optional<RegisterForPushNotificationsEnded> = Optional.Absent
) {
}
