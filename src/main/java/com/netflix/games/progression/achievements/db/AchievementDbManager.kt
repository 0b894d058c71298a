/*
 * Stores achievements for the repository interface in an encrypted Room database that is opened
 * lazily the first time it is used. Every query and write goes through dao(). That calls
 * openDatabase(), which builds the database once under a mutex on the IO dispatcher and then
 * reuses the cached instance. Flow queries wrap that suspend lookup in a one-value flow and switch
 * to the DAO's own flow with flatMapConcat, so the database opens only when a flow is collected.
 * When no encryption key is stored, the existing database file is deleted before a new one is
 * built.
 */
package com.netflix.games.progression.achievements.db

import android.content.Context
import androidx.room.Room
import com.netflix.cl.model.game.AchievementMetadata
import com.netflix.games.progression.achievements.uiInfra.api.AchievementFilter
import com.netflix.games.progression.achievements.uiInfra.api.AchievementRepository
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementFilterType
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.database.encryption.EncryptedDatabaseConfigurer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Implements [AchievementRepository] backed by the encrypted [AchievementDatabase].
 */
internal class AchievementDbManager(private val context: Context) : AchievementRepository {

  /**
   * Cached instance. It stays null until the first openDatabase() call and is assigned only inside
   * the mutex, so concurrent callers share one build.
   */
  private var database: AchievementDatabase? = null

  private val dbName = "achievements_db"
  private val keyName = "achievement_encryption_key"

  private val mutex = Mutex()
  /**
   * hasPassphrase() decides whether the old file must be deleted, and configure() applies the key to the
   * Room builder before build().
   */
  private val keyHelper = EncryptedDatabaseConfigurer(context, keyName)

  // -------------------------------------------------------------------------
  // DAO accessor
  // -------------------------------------------------------------------------

  private suspend fun openDatabase(): AchievementDatabase {
    // Opening the database touches disk, so it runs on the IO dispatcher. The mutex stops two
    // coroutines from each building a database and overwriting the cached one.
    return withContext(Dispatchers.IO) {
      mutex.withLock {
        // Without a stored key the old database file is deleted before a new one is built.
        if (database == null && keyHelper.hasPassphrase().not()) {
          Log.w(
            "nf_achievementDbManager",
            "Database key not found. Clear Achievements database."
          )
          context.deleteDatabase(dbName)
          // Returning null sends control to the run block below, which builds and caches a new
          // database in the emptied file.
          null
        } else {
          database
        } ?: run {
          // Reached on the first open or after the deletion. Storing the result makes every later
          // call return the cached instance.
          buildDatabase().also { database = it }
        }
      }
    }
  }

  private fun buildDatabase(): AchievementDatabase {
    val builder = Room.databaseBuilder(context, AchievementDatabase::class.java, dbName)
    return with(keyHelper) { builder.configure() }.build()
  }

  /** Async DAO access for suspend functions used internally within this class. */
  private suspend fun dao() = openDatabase().getAchievementDao()

  /**
   * Emits the DAO once, only when collected, so creating a query flow never opens the database by
   * itself.
   */
  private fun daoFlow(): Flow<AchievementDao> = flow { emit(dao()) }

  // -------------------------------------------------------------------------
  // Flow queries
  // -------------------------------------------------------------------------

  override fun countFlow(profileGuid: String) =
    daoFlow().flatMapConcat { it.countFlow(profileGuid) }

  override fun latestDiffFlow(profileGuid: String) =
    daoFlow().flatMapConcat { it.latestDiffFlow(profileGuid) }

  override fun achievementsFlow(
    profileGuid: String,
    filter: AchievementFilter,
  ): Flow<List<AchievementEntry>> {
    // Collects the state codes to query. With both Locked and Unlocked in filter.types both groups
    // are added. With neither, the list stays empty and is passed to the DAO as it is.
    val states = mutableListOf<Int>()

    if (filter.types.contains(AchievementFilterType.Locked)) {
      states.addAll(AchievementStates.lockedStates())
    }

    if (filter.types.contains(AchievementFilterType.Unlocked)) {
      states.addAll(AchievementStates.unlockedStates())
    }

    // flatMapConcat subscribes to the DAO query after the single DAO emission, so every update
    // from that query keeps flowing downstream.
    return daoFlow().flatMapConcat { it.achievementsFor(profileGuid, states) }
  }

  /** Returns all achievement entries for the profile, with no state filter. */
  fun allAchievementsFlow(profileGuid: String): Flow<List<AchievementEntry>> =
    daoFlow().flatMapConcat { it.achievementsFlow(profileGuid) }

  // -------------------------------------------------------------------------
  // Key validation
  // -------------------------------------------------------------------------

  suspend fun isKeyValid(): Boolean = dao().isKeyValid()

  // -------------------------------------------------------------------------
  // DAO queries (suspend)
  // -------------------------------------------------------------------------

  override suspend fun achievements(profileGuid: String): List<AchievementEntry> =
    dao().achievements(profileGuid)

  override suspend fun latestDiff(profileGuid: String): List<AchievementEntry> =
    dao().latestDiff(profileGuid)

  override suspend fun unlockedFor(
    profileGuid: String,
    states: List<String>,
  ): List<AchievementEntry> = dao().unlockedFor(profileGuid, states)

  suspend fun entriesFor(profileGuid: String): List<AchievementEntry> =
    dao().achievements(profileGuid)

  override suspend fun stateOf(profileGuid: String, achievementId: String): Int =
    dao().stateOf(profileGuid, achievementId)

  override suspend fun saveEntries(entries: List<AchievementEntry>) =
    dao().insertAll(*entries.toTypedArray())

  suspend fun saveEntry(entry: AchievementEntry) = dao().insertAll(entry)

  suspend fun saveCopy(entries: List<AchievementEntry>) =
    dao().insertAll(*entries.toTypedArray())

  override suspend fun updateEntries(entries: List<AchievementEntry>) {
    // Returns early on an empty list because the first entry's achievement id is read below.
    if (entries.isEmpty()) {
      return
    }

    val dao = dao()
    val achievementId = entries.first().name
    // Read before the insert so the stored set can be compared with the new one.
    val previousEntries = dao.entriesNamed(achievementId)
    dao.insertAll(*entries.toTypedArray())

    // Stale rows are looked for whenever rows were stored before and every new row is for this
    // achievement. For example, stored rows for profiles A, B and C with new rows for A and B
    // leave C to remove.
    if (previousEntries.isNotEmpty() && entries.all { it.name == achievementId }) {
      val previous = previousEntries.associateBy { it.profileGuid }
      val new = entries.associateBy { it.profileGuid }
      // The difference of profile keys is mapped back to the stored entries, so only rows missing
      // from the new list are removed.
      val removedDiff = (previous.keys - new.keys).mapNotNull { previous[it] }
      removeEntries(removedDiff)
    }
  }

  override suspend fun removeEntries(entries: List<AchievementEntry>) {
    for (entry in entries) {
      // Makes one DAO call per entry. dao() reuses the cached database after the first open.
      dao().remove(entry.profileGuid, entry.name)
    }
  }

  suspend fun replaceFor(profileGuid: String, entries: List<AchievementEntry>) =
    dao().replaceFor(profileGuid, entries)

  suspend fun mergeFor(profileGuid: String, entries: List<AchievementEntry>) =
    dao().mergeFor(profileGuid, entries)

  override suspend fun pendingFor(profileGuid: String): List<AchievementEntry> =
    dao().pendingFor(profileGuid)

  override suspend fun snapshot(): List<String> = dao().profileGuids()

  fun clearDatabase() =
    runBlocking {
      // runBlocking holds the calling thread until the database is opened and all tables are
      // cleared.
      openDatabase().clearAllTables()
    }

  // -------------------------------------------------------------------------
  // Logging and metadata
  // -------------------------------------------------------------------------

  override suspend fun logEntries(profileGuid: String?) {
    // A null profile logs nothing.
    if (profileGuid == null) {
      return
    }

    val list = dao().achievements(profileGuid)
    Log.d("nf_achievement_db", "profileGuid: $profileGuid")
    for (i in list) {
      Log.d(
        "nf_achievement_db",
        " lockedSortOder:${i.lockedSortOrder} " +
            "${i.profileGuid}, " +
            "(unlockTry:${i.unlockRetryCount}, notifyTry:${i.notifyRetryCount}), ${i.state}, "
      )
    }
  }

  /**
   * Returns null for a null profile or for a null or empty states list. Otherwise it reads the
   * entries matching those states and gathers their ids, names and types into three arrays,
   * dropping nulls from each array on its own.
   */
  override suspend fun metadata(profileGuid: String?, states: List<String>?): AchievementMetadata? {
    if (profileGuid == null) {
      return null
    }

    if (states.isNullOrEmpty()) {
      return null
    }

    val list = unlockedFor(profileGuid, states)
    val ids = list.mapNotNull { it.name }.toTypedArray()
    val names = list.mapNotNull { it.title }.toTypedArray()
    val types = list.mapNotNull { it.achievementType.toString() }.toTypedArray()

    return AchievementMetadata(ids, names, types)
  }

  companion object
}
