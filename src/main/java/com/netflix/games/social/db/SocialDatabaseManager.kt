/*
 * Manages one shared, encrypted Room database of social player entries, opened lazily and reused
 * through a mutex-guarded accessor. Relationship actions work out the new relationship or
 * notification state from the entry's current values and write the result back through the DAO's
 * insertEntry. Query flows wait to open the database until they are collected. Server-list,
 * notification and realtime updates go to the DAO together with the event handler and the
 * current-game-id provider.
 */
package com.netflix.games.social.db

import android.content.Context

import androidx.room.Room

import com.netflix.games.social.PresenceStatus
import com.netflix.games.social.SocialEventHandler
import com.netflix.games.social.notification.SocialNotification
import com.netflix.games.social.network.FriendEntry
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.database.encryption.EncryptedDatabaseConfigurer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Implements both database APIs over the same lazily opened instance. The currentGameIdProvider
 * defaults to returning null and is forwarded unchanged to every DAO update that takes it.
 */
class SocialDatabaseManager(
    private val context: Context,
    private val socialEventHandler: SocialEventHandler,
    private val currentGameIdProvider: suspend () -> Int? = { null },
) :
    SocialDatabaseEventsApi, SocialDbServiceApi {

    // Null until the first accessDatabase call, then holds the cached instance. It is only read
    // and assigned while the mutex is held.
    private var socialDatabase: SocialDatabase? = null
    private val _databaseName: String = "social_db"
    private val _dbEncryptionKeyName = "social_db_encryption_key"
    // Supplies the key check used by accessDatabase and the encryption applied to the Room builder
    // in createDatabase.
    private val databaseSecurity = EncryptedDatabaseConfigurer(context, _dbEncryptionKeyName)
    private val mutex = Mutex()

    // Runs on Dispatchers.IO and does check-then-create inside the mutex. Concurrent first callers
    // therefore get the same instance instead of each building a database.
    private suspend fun accessDatabase() = withContext(Dispatchers.IO) {
        mutex.withLock {
            // Without the encryption key the stored database can't be opened, so it is dropped.
            if (socialDatabase == null && !databaseSecurity.hasPassphrase()) {
                Log.w(TAG, "Database key not found. Clear social player database.")
                context.deleteDatabase(_databaseName)
            }

            // Returns the cached database, or builds one, caches it and returns it.
            socialDatabase ?: createDatabase(context).also {
                socialDatabase = it
            }
        }
    }

    // Encryption is applied to the builder before build. With fallbackToDestructiveMigration, Room
    // drops and recreates the tables when the schema version changes and no migration is given.
    private fun createDatabase(context: Context): SocialDatabase {
        return with(databaseSecurity) {
            Room
                .databaseBuilder(context, SocialDatabase::class.java, _databaseName).configure()
        }.fallbackToDestructiveMigration()
            .build()
    }

    @Throws(InterruptedException::class)
    fun resetDatabase() {
        // runBlocking blocks the calling thread until the tables are cleared. If no database is
        // open yet, one is created first.
        runBlocking { accessDatabase().clearAllTables() }
    }

    @Throws(InterruptedException::class)
    fun close() {
        // Blocks the calling thread while it gets the database, opening it if needed, and closes
        // it.
        runBlocking { accessDatabase().close() }
    }

    suspend fun printDbForLog(profileUcid: String?, source: String? = null) {
        // A null profile returns at once, before the database is opened.
        profileUcid ?: return
        val entries = accessDatabase().socialPlayerDao().getAllEntries(profileUcid)
        Log.d(TAG, "------------------------------------------------")
        Log.d(
            TAG,
            "CurrentProfile: $profileUcid, entries.size = ${entries.size}, source = $source"
        )
        entries.forEach {
            Log.d(
                TAG,
                "${it.ucid} : ${it.handle} - ${it.relationship}, ${it.notificationState}  <--  ${it.profileUcid} "
            )
        }
    }

    // Forces BLOCKED whatever the current relationship is, rather than going through
    // onRelationshipEvent. The entry is reset with scrubToDefault before it is written.
    suspend fun blockPlayer(entry: SocialPlayerEntry) {
        accessDatabase().socialPlayerDao().insertEntry(
            entry.scrubToDefault()
                .copy(
                    relationship = SocialRelationship.BLOCKED
                )
        )
    }

    // Forces NONE on a scrubbed copy of the entry. The stored relationship is not consulted.
    suspend fun unblockPlayer(entry: SocialPlayerEntry) {
        accessDatabase().socialPlayerDao().insertEntry(
            entry.scrubToDefault()
                .copy(
                    relationship = SocialRelationship.NONE
                )
        )
    }

    // Unlike block and reject, this keeps every other field of the entry and only replaces the
    // relationship with the result of the OUTGOING_INVITE transition.
    suspend fun invitePlayer(entry: SocialPlayerEntry) {
        val newRelationship =
            entry.relationship.onRelationshipEvent(SocialRelationship.OUTGOING_INVITE)
        accessDatabase().socialPlayerDao().insertEntry(
            entry.copy(
                relationship = newRelationship
            )
        )
    }

    // Keeps the entry's other fields. The relationship comes from applying the CONNECTED event to
    // the current one.
    suspend fun acceptIncomingInvite(entry: SocialPlayerEntry) {
        val newRelationship =
            entry.relationship.onRelationshipEvent(SocialRelationship.CONNECTED)
        accessDatabase().socialPlayerDao().insertEntry(
            entry.copy(
                relationship = newRelationship
            )
        )
    }

    // The relationship is computed first because the new notification state is derived from the
    // rejected relationship. Both values are then written onto a scrubbed copy.
    suspend fun rejectPlayerInvite(entry: SocialPlayerEntry) {
        val rejectedRelationship = entry.relationship.onRejectInvite()
        val rejectedNotification =
            entry.notificationState.onRejectInvite(rejectedRelationship)
        accessDatabase().socialPlayerDao().insertEntry(
            entry.scrubToDefault()
                .copy(
                    relationship = rejectedRelationship,
                    notificationState = rejectedNotification
                )
        )
    }

    // Applies the NONE event to the current relationship and stores the result on a scrubbed copy
    // of the entry.
    suspend fun removeFriendship(entry: SocialPlayerEntry) {
        val newRelationship = entry.relationship.onRelationshipEvent(SocialRelationship.NONE)
        accessDatabase().socialPlayerDao().insertEntry(
            entry.scrubToDefault()
                .copy(
                    relationship = newRelationship
                )
        )
    }

    // Writes exactly what removeFriendship writes: the NONE transition on a scrubbed copy.
    suspend fun reportPlayer(entry: SocialPlayerEntry) {
        val newRelationship = entry.relationship.onRelationshipEvent(SocialRelationship.NONE)
        accessDatabase().socialPlayerDao().insertEntry(
            entry.scrubToDefault()
                .copy(
                    relationship = newRelationship
                )
        )
    }

    override suspend fun getAllEntries(profileUcid: String) =
        accessDatabase().socialPlayerDao().getAllEntries(profileUcid)

    override suspend fun printDb(currentProfile: UserProfile) {
        val dao = accessDatabase().socialPlayerDao()
        dao.printAll(currentProfile)
    }

    // Opening the database happens only when a collector starts, not when the flow is built. The
    // flow emits the DAO once.
    private fun getDaoFlow() = flow { emit(accessDatabase().socialPlayerDao()) }

    // flatMapConcat turns the single DAO emission into the DAO's own flow. The result therefore
    // emits everything that query flow emits.
    fun getSocialPlayersFlow(
        profileUcid: String,
        socialRelationship: SocialRelationship
    ) =
        getDaoFlow().flatMapConcat {
            it.getSocialPlayersFlow(profileUcid, socialRelationship)
        }

    fun getSocialPlayerByHandleFlow(
        profileUcid: String,
        handle: String
    ) =
        getDaoFlow().flatMapConcat {
            it.getSocialPlayerByHandleFlow(
                profileUcid,
                handle
            )
        }

    fun getSocialPlayerFlow(
        profileUcid: String,
        playerUcid: String
    ) =
        getDaoFlow().flatMapConcat {
            it.getSocialPlayerFlow(
                profileUcid,
                playerUcid
            )
        }

    // serverListType tells the DAO which relationship list the friends came from. The handler and
    // game-id provider let the DAO raise events during the merge.
    suspend fun insertServerList(
        profileUcid: String,
        friends: List<FriendEntry>,
        serverListType: SocialRelationship
    ) {
        val dao = accessDatabase().socialPlayerDao()
        dao.insertServerList(
            profileUcid,
            friends,
            socialEventHandler,
            serverListType,
            currentGameIdProvider
        )
    }

    // Passes one server-side player to the DAO together with the event handler and game-id
    // provider.
    suspend fun insertServerEntry(player: FriendEntry) {
        val dao = accessDatabase().socialPlayerDao()
        dao.insertServerEntry(
            player,
            socialEventHandler,
            currentGameIdProvider
        )
    }

    // Writes the given entry unchanged, with no transition or scrubbing.
    suspend fun updateEntry(player: SocialPlayerEntry) {
        accessDatabase().socialPlayerDao().insertEntry(player)
    }

    override suspend fun getSocialPlayerEntry(profileUcid: String, ucid: String) =
        accessDatabase().socialPlayerDao().getEntry(profileUcid, ucid)

    suspend fun getNotifications(profileUcid: String): List<SocialNotification> {
        // Dumps every entry for the profile to the debug log before the notifications are read.
        printDbForLog(profileUcid, "getNotifications")
        return accessDatabase().socialPlayerDao().getNotifications(profileUcid)
    }

    fun getNotificationsFlow(profileUcid: String) =
        getDaoFlow().flatMapConcat { it.getNotificationsFlow(profileUcid) }

    suspend fun setNotified(
        profileUcid: String,
        socialNotifications: List<SocialNotification>
    ) {

        // The log line reads the first element of socialNotifications, if there is one.
        Log.d(
            TAG,
            "onNotified ${socialNotifications.size}, ${socialNotifications.firstOrNull()?.ucid}:${socialNotifications.firstOrNull()?.type}"
        )

        val dao = accessDatabase().socialPlayerDao()
        // Hands the notified list to the DAO along with the event handler and game-id provider.
        dao.onNotified(profileUcid, socialNotifications, socialEventHandler, currentGameIdProvider)
    }

    suspend fun getUnacknowledgedNotifications(profileUcid: String): List<SocialPlayerEntry> {
        val dao = accessDatabase().socialPlayerDao()
        return dao.getUnacknowledgedNotifications(profileUcid)
    }

    // Returns the DAO's result, which may be null. The event handler and game-id provider go along
    // so the DAO can raise follow-up events.
    override suspend fun updateOnNrtsRelationEvent(
        profileUcid: String,
        ucid: String,
        newRelationship: SocialRelationship
    ): SocialPlayerEntry? {
        val dao = accessDatabase().socialPlayerDao()
        return dao.updateOnNrtsRelationshipEvent(
            profileUcid,
            ucid,
            newRelationship,
            socialEventHandler,
            currentGameIdProvider
        )
    }

    // updatedAt and gameId are passed through unchanged. The nullable result is the DAO's.
    override suspend fun updateOnNrtsPresenceEvent(
        profileUcid: String,
        ucid: String,
        presenceStatus: PresenceStatus,
        updatedAt: Long,
        gameId: Int?
    ): SocialPlayerEntry? {
        val dao = accessDatabase().socialPlayerDao()
        return dao.updateOnNrtsPresenceEvent(
            profileUcid,
            ucid,
            presenceStatus,
            updatedAt,
            gameId,
            socialEventHandler,
            currentGameIdProvider
        )
    }

    companion object {
        /**
         * Log tag used for every Log call in this class.
         */
        const val TAG = "nf_socialDbManager"
    }
}
