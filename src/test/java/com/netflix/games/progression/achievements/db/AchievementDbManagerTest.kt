/*
 * Exercises AchievementDbManager over the Robolectric app context. Rows are keyed by profile guid
 * and name. The tests cover per-profile queries, counts, filters, and merges of server lists that
 * keep local pending unlocks. They also cover updates that drop rows, a fresh start when the
 * passphrase is gone, and migration from a version-one table. entry() fills only the fields that
 * the tests check.
 */
package com.netflix.games.progression.achievements.db

import android.content.Context
import com.example.hostgame.HostAppRunner
import com.netflix.games.progression.achievements.db.AchievementStates.LOCKED
import com.netflix.games.progression.achievements.db.AchievementStates.UNLOCKED_AWAIT_SERVER_NOTIFY
import com.netflix.games.progression.achievements.db.AchievementStates.UNLOCKED_NOTIFY_USER
import com.netflix.games.progression.achievements.uiInfra.api.AchievementFilter
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementFilterType
import com.netflix.nfgsdk.internal.database.encryption.PassphraseStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

@RunWith(HostAppRunner::class)
class AchievementDbManagerTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val db = AchievementDbManager(context)

    /**
     * The defaults are the LOCKED state, sort order 0 and no unlock time, with a title derived
     * from the name.
     */
    private fun entry(guid: String, name: String, state: Int = LOCKED, order: Int = 0, unlockedAt: Long? = null) =
        AchievementEntry(guid, name, title = "t-$name", state = state, lockedSortOrder = order, unlockTimestamp = unlockedAt)

    @Test
    fun savedEntriesComeBackPerProfileInSortOrderWithCountsAndStates() = runBlocking {
        // Profile p gets b with order 2 and a with order 1, while q gets a locked c.
        db.saveEntries(listOf(entry("p", "b", order = 2), entry("p", "a", UNLOCKED_NOTIFY_USER, order = 1), entry("q", "c")))
        // Same key again replaces the row.
        db.saveEntry(entry("p", "b", UNLOCKED_AWAIT_SERVER_NOTIFY, order = 2))

        // "a" comes before "b" because of lockedSortOrder (1 before 2), not because of insertion
        // order.
        assertEquals(listOf("a", "b"), db.achievements("p").map { it.name })
        // Both unlocked states count as entitled, so p has 2 entitled out of 2, while q's single
        // locked row gives 0 out of 1.
        assertEquals(AchievementCount(entitled = 2, total = 2), db.countFlow("p").first())
        assertEquals(AchievementCount(entitled = 0, total = 1), db.countFlow("q").first())
        assertEquals(UNLOCKED_AWAIT_SERVER_NOTIFY, db.stateOf("p", "b"))
        // A name with no row reads back as LOCKED.
        assertEquals(LOCKED, db.stateOf("p", "unknown"))
        assertEquals(listOf("c"), db.achievementsFlow("q", AchievementFilter(setOf(AchievementFilterType.Locked))).first().map { it.name })
        assertEquals(emptyList<String>(), db.achievementsFlow("q", AchievementFilter(setOf(AchievementFilterType.Unlocked))).first().map { it.name })
        // latestDiff lists only the UNLOCKED_NOTIFY_USER row. The row still awaiting the server is
        // not included.
        assertEquals(listOf("a"), db.latestDiff("p").map { it.name })
        // snapshot() lists each profile guid that has rows, in this case p and q.
        assertEquals(listOf("p", "q"), db.snapshot())
    }

    @Test
    fun serverListKeepsAPendingUnlockAndTakesServerUnlocks() = runBlocking {
        db.saveEntries(listOf(entry("p", "a", UNLOCKED_AWAIT_SERVER_NOTIFY, unlockedAt = 5), entry("p", "b")))

        // The server list marks "a" as locked, but the local pending unlock with time 5 is kept.
        // "b" takes the server's unlock at 7, and the new "n" is added as locked.
        db.mergeFor("p", listOf(entry("p", "a"), entry("p", "b", UNLOCKED_NOTIFY_USER, unlockedAt = 7), entry("p", "n")))

        val byName = db.achievements("p").associateBy { it.name }
        assertEquals(UNLOCKED_AWAIT_SERVER_NOTIFY, byName.getValue("a").state)
        assertEquals(5L, byName.getValue("a").unlockTimestamp)
        assertEquals(UNLOCKED_NOTIFY_USER, byName.getValue("b").state)
        assertEquals(LOCKED, byName.getValue("n").state)
        // pendingFor returns only the rows still awaiting the server.
        assertEquals(listOf("a"), db.pendingFor("p").map { it.name })

        // replaceFor drops every row of p that is not in the new list.
        db.replaceFor("p", listOf(entry("p", "z")))
        assertEquals(listOf("z"), db.achievements("p").map { it.name })
    }

    @Test
    fun updateRemovesRowsOfProfilesNoLongerListed() = runBlocking {
        db.saveEntries(listOf(entry("p", "a"), entry("q", "a"), entry("r", "a"), entry("r", "other")))

        // Rows named "a" exist for p, q and r, but the update lists "a" only for p and q. So r's
        // "a" is removed, while r's "other", a name the update does not mention, stays.
        db.updateEntries(listOf(entry("p", "a", UNLOCKED_NOTIFY_USER), entry("q", "a")))

        assertEquals(listOf("p", "q"), db.achievements("p").map { it.profileGuid } + db.achievements("q").map { it.profileGuid })
        assertEquals(listOf("other"), db.achievements("r").map { it.name })
        assertEquals(UNLOCKED_NOTIFY_USER, db.stateOf("p", "a"))
    }

    @Test
    fun lostPassphraseStartsAnEmptyDatabase() = runBlocking {
        db.saveEntry(entry("p", "a"))
        assertEquals(1, AchievementDbManager(context).achievements("p").size)

        // Clearing the passphrase preferences makes the next manager start with an empty database
        // instead of reading the old rows.
        context.getSharedPreferences("nfg_database_passphrases", Context.MODE_PRIVATE).edit().clear().commit()

        assertEquals(0, AchievementDbManager(context).achievements("p").size)
    }

    @Test
    fun versionOneDatabaseMigratesWithSortOrderZero() = runBlocking {
        // The passphrase under "achievement_encryption_key" is requested before the version-one
        // file is written.
        PassphraseStore(context, "achievement_encryption_key").getPassphrase()
        android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("achievements_db"), null).apply {
            // This version-one table has no locked sort order column.
            execSQL("CREATE TABLE achievement_table (profile_guid TEXT NOT NULL, name TEXT NOT NULL, title TEXT, locked_description TEXT, unlocked_description TEXT, locked_icon_url TEXT, unlocked_icon_url TEXT, unlock_timestamp INTEGER, notification_timestamp INTEGER, remote_create_timestamp INTEGER, achievement_type INTEGER NOT NULL, stat_name TEXT, stat_threshold_value INTEGER NOT NULL, state INTEGER NOT NULL, unlock_retry_count INTEGER NOT NULL, notify_retry_count INTEGER NOT NULL, PRIMARY KEY(profile_guid, name))")
            execSQL("INSERT INTO achievement_table VALUES ('p', 'a', NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, 0, NULL, 0, 1, 0, 0)")
            // Setting the version to 1 makes the manager's open treat the file as the old schema.
            version = 1
            close()
        }

        val migrated = db.achievements("p").single()

        assertEquals(0, migrated.lockedSortOrder)
        assertEquals(UNLOCKED_AWAIT_SERVER_NOTIFY, migrated.state)
    }
}
