/*
 * Records unlocked achievements locally, then pushes pending entries to the server and stores the
 * answers. syncAchievements first stamps and saves entries as awaiting notification, then, only if
 * the config gate allows syncing, hands off to the companion, which handles the current profile
 * and then every other stored profile. For each profile, settled entries are marked as notified,
 * the rest are sent in chunks of ten, and the replies are split into updates, invalidations and
 * upgrades before being written and reported. Without a current profile, reads return empty
 * results and syncing does nothing.
 */
package com.netflix.games.progression.achievements.sync

import com.netflix.games.config.AchievementsConfig
import com.netflix.games.progression.achievements.AchievementRules
import com.netflix.games.progression.achievements.SyncResult
import com.netflix.games.progression.achievements.db.AchievementDao
import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.games.progression.achievements.db.SyncState
import com.netflix.games.progression.achievements.remote.AchievementsClient
import com.netflix.games.progression.achievements.reporting.AchievementReporter
import com.netflix.games.progression.achievements.uiInfra.api.AchievementsDataSource
import com.netflix.mediaclient.service.user.UserAgent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class AchievementsRepository(
    private val userAgent: UserAgent?,
    private val dao: AchievementDao,
    private val cache: AchievementsClient,
    private val syncer: AchievementReporter,
    private val gate: AchievementsConfig,
) {

    suspend fun syncAchievements(achievementIds: List<String>, source: String) {
        val profileGuid = userAgent?.currentProfileGuid
        // Only entries whose state still needs a server notify are re-stamped with the current
        // time. A null profile leaves the list null, so nothing is written.
        val locallyValidated = profileGuid?.let {
            dao.getEntries(it, achievementIds)
        }?.filter { SyncState.needsServerNotify(it.syncState) }
            ?.map {
                it.copy(
                    timestamp = AchievementRules.currentTime(),
                    syncState = SyncState.UNLOCKED_AWAIT_SERVER_NOTIFY
                )
            }
        locallyValidated?.let {
            dao.updateEntries(it)
        }

        // The local write above happens even when syncing is disabled, so unlocks are not lost
        // while the gate is off.
        if (!gate.isSyncEnabled()) return

        // The profile is read again rather than reusing profileGuid, so a profile change during
        // the suspended DAO calls is picked up here.
        userAgent?.currentProfileGuid?.let { guid ->
            Helper.syncEntries(guid, dao, cache, syncer, source)
        }
    }

    fun observeEntries(): Flow<List<AchievementEntry>> =
        userAgent?.currentProfileGuid?.let { guid ->
            dao.observeEntries(guid)
        } ?: flowOf(emptyList())

    suspend fun currentEntries(): List<AchievementEntry> {
        val profileGuid = userAgent?.currentProfileGuid ?: return emptyList()
        // The sync runs before the read, so the returned list reflects whatever it stored.
        AchievementSync(dao as AchievementsDataSource, cache, userAgent?.currentProfileGuid, gate).run(null)
        return dao.getAllEntries(profileGuid)
    }

    /**
     * Helper for syncing achievement entries.
     */
    companion object Helper {

        /**
         * Syncs the entries of the given profile, then those of every other stored profile.
         */
        suspend fun syncEntries(profileGuid: String, dao: AchievementDao, cache: AchievementsClient, syncer: AchievementReporter, source: String) {
            // Current profile first
            refreshFromServer(profileGuid, dao)
            // refreshFromServer must run first, so entries it marks as notified are already saved
            // when processGuid reads them again.
            processGuid(profileGuid, dao, cache, syncer, source)

            // Then sync other profiles
            val otherProfileGuids = dao.getProfileGuids().filter { it != profileGuid }
            // Other profiles follow the current one in sequence, each refreshed and then processed
            // in the same order.
            otherProfileGuids.forEach { otherGuid ->
                refreshFromServer(otherGuid, dao)
                processGuid(otherGuid, dao, cache, syncer, source)
            }
        }

        private suspend fun refreshFromServer(profileGuid: String, dao: AchievementDao) {
            val entries = dao.getSyncEntries(profileGuid)
            if (entries.isEmpty()) return

            // Entries that are both unlocked and complete are treated as settled and marked
            // UNLOCKED_NOTIFIED. The write in also runs even when this filter leaves an empty
            // list.
            entries.filter {
                AchievementRules.isUnlocked(it.unlockState) && AchievementRules.isStatusComplete(it.statelessStatus)
            }.map {
                it.copy(syncState = SyncState.UNLOCKED_NOTIFIED)
            }.also {
                dao.updateEntries(it)
            }
        }

        /**
         * Syncs the stored entries in chunks, applies the updates and reports each updated entry.
         */
        private suspend fun processGuid(profileGuid: String, dao: AchievementDao, cache: AchievementsClient, syncer: AchievementReporter, source: String) {
            // These entries are read fresh, after refreshFromServer has saved its changes.
            val entries = dao.getSyncEntries(profileGuid)
            if (entries.isEmpty()) return

            processChunks(profileGuid, entries, dao, cache, syncer, source)
        }

        private suspend fun processChunks(profileGuid: String, entries: List<AchievementEntry>, dao: AchievementDao, cache: AchievementsClient, syncer: AchievementReporter, source: String) {
            // For example, 25 entries give chunks of 10, 10 and 5, so syncStates is called three
            // times. An empty reply skips only that chunk, not the ones after it.
            entries.chunked(10).forEach { chunk ->
                cache.syncStates(profileGuid, chunk, source).let { statefulResults ->
                    if (statefulResults.isEmpty())
                        return@forEach

                    val updates = mutableListOf<EntryUpdates.Update>()
                    val invalidations = mutableListOf<EntryUpdates.Update>()
                    val upgrades = mutableListOf<EntryUpdates.Update>()

                    // Each result is sorted into the three lists by partition2Lists.
                    statefulResults.forEach { result ->
                        EntryUpdates.partition2Lists(result, updates, invalidations, upgrades)
                    }

                    val updatesEntries = updates.map { it.entry }
                    val invalidationEntries = invalidations.map { it.entry }
                    val upgradeEntries = upgrades.map { it.entry }

                    applyUpdates(updatesEntries, invalidationEntries, upgradeEntries, profileGuid, dao)

                    // Only plain updates are reported; invalidations and upgrades are written but
                    // not reported. Metadata is read after applyUpdates, so each report sees the
                    // stored state.
                    updates.forEach {
                        val result = SyncResult.OK
                        val achievementId = it.entry.hashId
                        val status = it.entry.statelessStatus
                        val entry = dao.getMetadata(profileGuid, listOf(it.entry.hashId))
                        syncer.report(
                            result,
                            achievementId,
                            status,
                            entry,
                            source,
                            it.expedite
                        )
                    }
                }
            }
        }

        /**
         * An empty list skips its DAO call. Updates are written first, then invalidations, then
         * upgrades.
         */
        private suspend fun applyUpdates(updates: List<AchievementEntry>, invalidations: List<AchievementEntry>, upgrades: List<AchievementEntry>, profileGuid: String, dao: AchievementDao) {
            if (updates.isNotEmpty()) dao.updateEntries(updates)
            if (invalidations.isNotEmpty()) dao.invalidateEntries(invalidations)
            if (upgrades.isNotEmpty()) dao.upgradeEntries(profileGuid, upgrades)
        }
    }
}
