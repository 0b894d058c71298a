/*
 * Holds the session part of a leaderboard entry's player as fragment data. Neither the entry's
 * selections nor its adapters read or write any field for it, so it carries no values: every
 * instance equals every other one.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

class getExclusiveActionSession : Fragment.Data {
    override fun equals(other: Any?): Boolean = other is getExclusiveActionSession

    override fun hashCode(): Int = 0

    override fun toString(): String = "getExclusiveActionSession()"
}
