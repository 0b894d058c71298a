/*
 * GraphQL input value getLeaderboardEntries, the type of LeaderboardInfo's entries and ranking
 * fields; its callers read none of its fields.
 */
package com.netflix.nfgsdk.internal.graphql.data.type


class getLeaderboardEntries
