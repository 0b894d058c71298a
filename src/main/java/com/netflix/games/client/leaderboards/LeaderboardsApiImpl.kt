/*
 * The names LeaderboardsFactory builds the leaderboards API from: the implementation is
 * LeaderboardServiceImpl, and the backend it talks to is the platform's GraphQL client.
 */
package com.netflix.games.client.leaderboards

import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.leaderboard.LeaderboardServiceImpl

internal typealias LeaderboardsApiImpl = LeaderboardServiceImpl

typealias LeaderboardsBackend = GraphQLClient
