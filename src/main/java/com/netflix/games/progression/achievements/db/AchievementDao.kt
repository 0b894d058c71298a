/*
 * Reads and writes of achievement_table rows, by profile GUID, achievement name and state (see
 * AchievementStates). Lists come ordered by locked_sort_order, then name.
 */
package com.netflix.games.progression.achievements.db

import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import kotlinx.coroutines.flow.Flow

internal interface AchievementDao {
    /** Unlocked (entitled) and all (total) rows of the profile, emitted again on every change. */
    fun countFlow(profileGuid: String): Flow<AchievementCount>

    /** Rows the server accepted but the user has not been shown yet (UNLOCKED_NOTIFY_USER). */
    fun latestDiffFlow(profileGuid: String): Flow<List<AchievementEntry>>

    fun achievementsFor(profileGuid: String, states: List<Int>): Flow<List<AchievementEntry>>

    fun achievementsFlow(profileGuid: String): Flow<List<AchievementEntry>>

    /** Reads the schema; with a wrong key the read throws instead of returning. */
    suspend fun isKeyValid(): Boolean

    suspend fun achievements(profileGuid: String): List<AchievementEntry>

    suspend fun latestDiff(profileGuid: String): List<AchievementEntry>

    /** The rows of one achievement across every stored profile. */
    suspend fun entriesNamed(name: String): List<AchievementEntry>

    suspend fun unlockedFor(profileGuid: String, names: List<String>): List<AchievementEntry>

    /** The state of the row, or LOCKED when there is none. */
    suspend fun stateOf(profileGuid: String, name: String): Int

    /** Returns the number of rows deleted. */
    suspend fun remove(profileGuid: String, name: String): Int

    /** Inserts, replacing rows with the same profile_guid and name. */
    suspend fun insertAll(vararg entries: AchievementEntry)

    /** Deletes every row of the profile, then inserts the entries, in one transaction. */
    suspend fun replaceFor(profileGuid: String, entries: List<AchievementEntry>)

    /**
     * Stores the server's entries for the profile in one transaction. Where the stored row is
     * unlocked and the server's one locked, the stored state, unlock time and retry count are kept,
     * so an unlock that is still pending is not lost. Rows the list does not name stay.
     */
    suspend fun mergeFor(profileGuid: String, entries: List<AchievementEntry>)

    /** Unlocks not yet accepted by the server (UNLOCKED_AWAIT_SERVER_NOTIFY). */
    suspend fun pendingFor(profileGuid: String): List<AchievementEntry>

    suspend fun profileGuids(): List<String>
}
