/*
 * Supplies the ObjectType descriptor for NGPLeaderboard_RecurringState, shared as one instance by
 * every caller.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class DeepLinkInput {
    companion object {
        private val recurringState: ObjectType = ObjectType(name = "NGPLeaderboard_RecurringState")

        final fun type(): ObjectType = recurringState
    }
}
