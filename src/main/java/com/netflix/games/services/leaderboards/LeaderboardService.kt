/*
 * Declares the asynchronous leaderboard queries and the result types they deliver. Each query
 * reports back through a single-method callback interface whose onResult takes the matching result
 * class: info, a list of entries, or one entry. Entries can be paged from a cursor with a count
 * and direction, taken from the top, or fetched around the requesting player. Every result extends
 * LeaderboardResult, so callers get a status and an optional requestId, and the payload field
 * itself is nullable.
 */
package com.netflix.games.services.leaderboards

import com.netflix.games.progression.leaderboards.FetchDirection
import com.netflix.games.progression.leaderboards.LeaderboardOption

/**
 * Service-level access to leaderboards. Results are delivered through the given callbacks.
 */
interface LeaderboardService {
  /**
   * Typedef for callback containing leaderboard info.
   */
  interface LeaderboardInfoCallback {
    fun onResult(result: LeaderboardInfoResult)
  }

  /**
   * Requests info for the specified leaderboard.
   */
  fun getLeaderboardInfo(leaderboardId: String, option: LeaderboardOption, callback: LeaderboardInfoCallback)

  /**
   * Typedef for callback containing leaderboard entries.
   */
  interface LeaderboardEntriesCallback {
    // Shared by the cursor, top and per-player entry queries.
    fun onResult(result: LeaderboardEntriesResult)
  }

  /**
   * Requests entries for the specified leaderboard.
   */
  fun getLeaderboardEntries(
      leaderboardId: String,
      cursor: String,
      count: Int,
      direction: FetchDirection,
      option: LeaderboardOption,
      callback: LeaderboardEntriesCallback
  )

  /**
   * Requests top entries for the specified leaderboard.
   */
  fun getTopLeaderboardEntries(
      leaderboardId: String,
      count: Int,
      option: LeaderboardOption,
      callback: LeaderboardEntriesCallback
  )

  /**
   * Requests entries around the requesting player on the specified leaderboard.
   */
  fun getLeaderboardEntriesForPlayer(
      leaderboardId: String,
      count: Int,
      option: LeaderboardOption,
      callback: LeaderboardEntriesCallback
  )

  /**
   * Requests the requesting player's entry on the specified leaderboard.
   */
  fun getLeaderboardEntry(leaderboardId: String, option: LeaderboardOption, callback: LeaderboardEntryCallback)

  /**
   * Typedef for callback containing requested leaderboard entry.
   */
  interface LeaderboardEntryCallback {
    // Used only by getLeaderboardEntry, whose result holds at most one entry.
    fun onResult(result: LeaderboardEntryResult)
  }

  /**
   * Single leaderboard entry result.
   */
  class LeaderboardEntryResult(@JvmField val entry: LeaderboardEntry?, status: LeaderboardStatus, requestId: String?)
    : LeaderboardResult(status, requestId)

  /**
   * List of leaderboard entries results.
   */
  class LeaderboardEntriesResult(@JvmField val entries: LeaderboardEntries?, status: LeaderboardStatus, requestId: String?)
    : LeaderboardResult(status, requestId)

  /**
   * Leaderboard result.
   */
  class LeaderboardInfoResult(@JvmField val info: LeaderboardInfo?, status: LeaderboardStatus, requestId: String?)
    : LeaderboardResult(status, requestId)

  /**
   * Base class for leaderboard results.
   */
  abstract class LeaderboardResult(@JvmField val status: LeaderboardStatus, val requestId: String?)
}
