/*
 * The leaderboards API the factory hands out is the service-level LeaderboardService, the fuller
 * of the two leaderboard interfaces.
 */
package com.netflix.games.progression.leaderboards

import com.netflix.games.services.leaderboards.LeaderboardService

typealias LeaderboardsApi = LeaderboardService
