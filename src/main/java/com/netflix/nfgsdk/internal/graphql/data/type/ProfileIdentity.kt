/*
 * Input holder with three optional fields; any field left as Optional.Absent, including intValue,
 * is omitted from the request rather than sent as null.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

data class ProfileIdentity(
        val openView: Optional<OpenView> = Optional.Absent,
        val registerForPushNotificationsEnded: Optional<RegisterForPushNotificationsEnded> = Optional.Absent,
        val intValue: Optional<Int> = Optional.Absent
)
