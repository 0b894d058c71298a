/*
 * Runs the queued cloud-save requests against the server and keeps slot_table in step: a save is
 * a LOCAL_IN_FLIGHT row while it uploads, then a REMOTE row holding the server's version; one the
 * server refuses as stale becomes a CONFLICT row holding the local content and the server's
 * version, settled by resolveConflict; one the server cannot be reached for stays
 * LOCAL_OFFLINE_WAITING_UPLOAD (as does a save followed by another queued save, which then
 * supersedes it without an upload). A delete that cannot reach the server is kept as a
 * waiting-upload row without content. Reads fall back to the local row when the server cannot be
 * reached, and slot ids come from GetIdsOperation. Every request and reply goes to the metrics
 * listener; each callback is answered once.
 */
package com.netflix.nfgsdk.internal.cloudsave.remote

import android.content.Context
import com.netflix.cl.model.game.CloudSaveReadType
import com.netflix.cl.model.game.CloudSaveWriteType
import com.netflix.games.Callback
import com.netflix.games.Error
import com.netflix.games.NetflixResult
import com.netflix.games.internal.TimeSource
import com.netflix.games.runtime.SdkRuntime
import com.netflix.games.storage.blobs.ConflictResolution
import com.netflix.games.storage.blobs.DeletePlayerBlobResult
import com.netflix.games.storage.blobs.ReadPlayerBlobResult
import com.netflix.games.storage.blobs.WritePlayerBlobResult
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.CloudSaveErrorCode
import com.netflix.nfgsdk.internal.cloudsave.api.CloudSaveApi
import com.netflix.nfgsdk.internal.cloudsave.db.CloudSaveDatabase
import com.netflix.nfgsdk.internal.cloudsave.db.CloudSaveDatabaseProvider
import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import com.netflix.nfgsdk.internal.cloudsave.db.SlotState
import com.netflix.nfgsdk.internal.cloudsave.db.TokenHolder
import com.netflix.nfgsdk.internal.cloudsave.db.deleteSlot
import com.netflix.nfgsdk.internal.cloudsave.db.getProfileSlots
import com.netflix.nfgsdk.internal.cloudsave.db.getSlot
import com.netflix.nfgsdk.internal.cloudsave.db.putSlot
import com.netflix.nfgsdk.internal.cloudsave.metrics.CloudSaveMetricsLogger
import com.netflix.nfgsdk.internal.cloudsave.operations.GetIdsOperation
import com.netflix.nfgsdk.internal.cloudsave.operations.OperationSupport
import com.netflix.nfgsdk.internal.cloudsave.reporting.CloudSaveReporter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * The database defaults to a Room instance opened on the given context. All slot_table reads and
 * writes below go through this one instance.
 */
internal class BlobApiSubmitter(
    private val api: CloudSaveApi,
    context: Context,
    coroutineContext: CoroutineContext,
    private val runtime: SdkRuntime,
    private val database: CloudSaveDatabase = CloudSaveDatabaseProvider.open(context)
) {
    /**
     * Only listBlobIds launches on this scope. The other entry points are suspend functions that
     * run in the caller's coroutine.
     */
    private val scope = CoroutineScope(coroutineContext)
    /**
     * The metrics listener that receives every request and reply below.
     */
    private val listener = CloudSaveMetricsLogger(runtime.clLogger, runtime.metricsCollector)
    /**
     * Reading this before setSession throws UninitializedPropertyAccessException. In writeBlob,
     * readBlob, deleteBlob and resolveConflict the read happens inside the try around the server
     * call. It therefore takes the same catch path as an unreachable server, where errorFor gives
     * INTERNAL.
     */
    private lateinit var userAgent: UserAgent

    /**
     * The TokenHolder is not kept, because each call brings its own session and request context.
     */
    fun setSession(agent: UserAgent, @Suppress("UNUSED_PARAMETER") tokenHolder: TokenHolder) {
        userAgent = agent
    }

    suspend fun writeBlob(slot: BlobSlot, nextIsSave: Boolean, tokenHolder: TokenHolder, callback: Callback<WritePlayerBlobResult>) {
        val profile = slot.profileGuid
        val slotId = slot.slotId
        // Null data is saved as an empty string, so a save never leaves a content-less row, which
        // SlotStore.isDeleted would read as a delete.
        val content = slot.data.orEmpty()
        // When another save is queued behind this one, this content is only stored as a
        // waiting-upload row. It is answered as written, with no version, and the next save's
        // upload supersedes it.
        if (nextIsSave) {
            store(profile, slotId, content, SlotState.LOCAL_OFFLINE_WAITING_UPLOAD, null, slot.traceId)
            return callback.onResult(NetflixResult.withData(WritePlayerBlobResult(slotId, null, null)))
        }
        // Marking the trace id stops OperationSupport.syncSlots from turning this LOCAL_IN_FLIGHT
        // row back into a waiting-upload row while the upload runs.
        OperationSupport.inFlight(slot.traceId) {
            // This is read before the in-flight row is written. It is the last server version
            // known for the slot, sent with the save so the server can refuse a stale one. It is
            // null when there is no REMOTE row, as on a first save.
            val previous = database.getSlot(profile, slotId, SlotState.REMOTE.ordinal)?.lastSnapshotId
            store(profile, slotId, content, SlotState.LOCAL_IN_FLIGHT, null, slot.traceId)
            listener.onWriteRequest(profile, CloudSaveWriteType.saveSlot, slotId, tokenHolder.session, content.toByteArray())
            val result = try {
                api.save(slotId, previous, content, tokenHolder.session, userAgent, tokenHolder.requestContext)
            } catch (e: Exception) {
                // The upload got no answer, so the in-flight row becomes a waiting-upload row with
                // the same content and trace id. The callback gets the error from errorFor, for
                // example NETWORK for an IOException.
                database.deleteSlot(profile, slotId, SlotState.LOCAL_IN_FLIGHT.ordinal)
                store(profile, slotId, content, SlotState.LOCAL_OFFLINE_WAITING_UPLOAD, null, slot.traceId)
                return@inFlight failed(callback, OperationSupport.errorFor(e), e, tokenHolder)
            }
            // Once the server has answered, with any code, the in-flight row is removed.
            database.deleteSlot(profile, slotId, SlotState.LOCAL_IN_FLIGHT.ordinal)
            listener.onWriteRequest(
                profile, CloudSaveWriteType.saveSlot, slotId, tokenHolder.session, result.errorCode, result.data, result.errorMessage
            )
            when (result.errorCode) {
                CloudSaveErrorCode.OK -> {
                    // The server now holds this content, so any waiting-upload copy is dropped.
                    // The REMOTE row takes the new version, which the next save sends as previous.
                    database.deleteSlot(profile, slotId, SlotState.LOCAL_OFFLINE_WAITING_UPLOAD.ordinal)
                    store(profile, slotId, content, SlotState.REMOTE, result.version, slot.traceId)
                    callback.onResult(NetflixResult.withData(WritePlayerBlobResult(slotId, result.version, null)))
                }
                CloudSaveErrorCode.SLOT_CONFLICT -> {
                    // The CONFLICT row keeps the local content with the server's version. The
                    // callback gets the server's data and version together with the error, and
                    // resolveConflict settles the row later.
                    store(profile, slotId, content, SlotState.CONFLICT, result.version, slot.traceId)
                    callback.onResult(
                        NetflixResult(WritePlayerBlobResult(slotId, result.version, result.data), error(result.errorCode, null))
                    )
                }
                else -> callback.onResult(NetflixResult.withError(error(result.errorCode, result.errorMessage)))
            }
        }
    }

    /** Reads the slot's current copy; version is not needed, as the server answers with its current one. */
    suspend fun readBlob(
        profileGuid: String,
        gameResourceId: String,
        @Suppress("UNUSED_PARAMETER") version: String,
        tokenHolder: TokenHolder,
        callback: Callback<ReadPlayerBlobResult>
    ) {
        // The request is logged with null data before the call; the reply is reported through
        // CloudSaveReporter below.
        listener.onReadRequest(profileGuid, CloudSaveReadType.readSlot, gameResourceId, tokenHolder.session, null)
        val result = try {
            api.read(gameResourceId, tokenHolder.session, userAgent)
        } catch (e: Exception) {
            // The fallback takes the first state in LOCAL_FIRST that has a row and stops there.
            // Example: a waiting-upload row with null content (a pending delete) is found first,
            // so the read fails with the error even when a REMOTE row with content exists.
            val local = LOCAL_FIRST.firstNotNullOfOrNull { database.getSlot(profileGuid, gameResourceId, it.ordinal) }
            if (local?.content == null) return failed(callback, OperationSupport.errorFor(e), e, tokenHolder)
            // The version handed back is the row's lastSnapshotId, which is null for the local
            // rows that writeBlob stores.
            return callback.onResult(NetflixResult.withData(ReadPlayerBlobResult(gameResourceId, local.content, local.lastSnapshotId)))
        }
        CloudSaveReporter(listener, profileGuid)
            .reportRead(tokenHolder.session, CloudSaveReadType.readSlot, gameResourceId, result.data, result.errorCode, result.requestId)
        when (result.errorCode) {
            CloudSaveErrorCode.OK -> {
                // The server copy replaces the cached REMOTE row, with no request uuid. Local
                // waiting or in-flight rows are left as they are.
                store(profileGuid, gameResourceId, result.data, SlotState.REMOTE, result.version, null)
                callback.onResult(NetflixResult.withData(ReadPlayerBlobResult(gameResourceId, result.data, result.version)))
            }
            else -> {
                if (result.errorCode == CloudSaveErrorCode.SLOT_NOT_FOUND) {
                    // The server has no such slot, so the cached REMOTE copy is dropped. The
                    // caller still gets SLOT_NOT_FOUND as an error.
                    database.deleteSlot(profileGuid, gameResourceId, SlotState.REMOTE.ordinal)
                }
                callback.onResult(NetflixResult.withError(error(result.errorCode, result.errorMessage)))
            }
        }
    }

    suspend fun deleteBlob(slot: BlobSlot, tokenHolder: TokenHolder, callback: Callback<DeletePlayerBlobResult>) {
        val profile = slot.profileGuid
        val slotId = slot.slotId
        // The delete is logged before the call with no data; the reply is logged below with its
        // code.
        listener.onWriteRequest(profile, CloudSaveWriteType.deleteSlot, slotId, tokenHolder.session)
        val result = try {
            api.delete(slotId, tokenHolder.session, tokenHolder.requestContext, userAgent)
        } catch (e: Exception) {
            // With the server unreachable, the cached REMOTE copy is removed. A waiting-upload row
            // without content, under this request's trace id, records the delete for a later
            // upload.
            database.deleteSlot(profile, slotId, SlotState.REMOTE.ordinal)
            store(profile, slotId, null, SlotState.LOCAL_OFFLINE_WAITING_UPLOAD, null, slot.traceId)
            return failed(callback, OperationSupport.errorFor(e), e, tokenHolder)
        }
        listener.onWriteRequest(
            profile, CloudSaveWriteType.deleteSlot, slotId, tokenHolder.session, result.errorCode, null, result.errorMessage
        )
        // A slot the server did not have is cleared locally too, in all four states, though the
        // callback below still reports SLOT_NOT_FOUND as an error. Any other failing code keeps
        // every row.
        if (result.errorCode == CloudSaveErrorCode.OK || result.errorCode == CloudSaveErrorCode.SLOT_NOT_FOUND) {
            SlotState.entries.forEach { database.deleteSlot(profile, slotId, it.ordinal) }
        }
        callback.onResult(
            if (result.errorCode == CloudSaveErrorCode.OK) NetflixResult.withData(DeletePlayerBlobResult(slotId))
            else NetflixResult.withError(error(result.errorCode, result.errorMessage))
        )
    }

    /**
     * KEEP_LOCAL saves the conflict row's content over the server's version (a newer server version
     * meanwhile is a conflict again, with the row's version updated); KEEP_REMOTE takes the
     * server's copy (a slot the server no longer has is simply dropped). Without a conflict row
     * there is nothing to settle: SLOT_NOT_FOUND.
     */
    suspend fun resolveConflict(
        version: String,
        profileGuid: String,
        gameResourceId: String,
        resolution: ConflictResolution,
        tokenHolder: TokenHolder,
        callback: Callback<Unit>
    ) {
        // Without a CONFLICT row, neither the server nor the listener is called.
        val conflict = database.getSlot(profileGuid, gameResourceId, SlotState.CONFLICT.ordinal)
            ?: return callback.onResult(NetflixResult.withError(error(CloudSaveErrorCode.SLOT_NOT_FOUND, "no conflict to resolve")))
        // The LATEST marker stands for the server version stored on the conflict row when the
        // conflict was found or last renewed.
        val knownVersion = if (version == SlotFactory.LATEST) conflict.lastSnapshotId else version
        listener.onConflict(profileGuid, resolution, gameResourceId, tokenHolder.session)
        val result = try {
            if (resolution == ConflictResolution.KEEP_LOCAL) {
                // A conflict row without content is uploaded as an empty string.
                api.save(gameResourceId, knownVersion, conflict.content.orEmpty(), tokenHolder.session, userAgent, tokenHolder.requestContext)
            } else {
                api.read(gameResourceId, tokenHolder.session, userAgent)
            }
        } catch (e: Exception) {
            // The conflict row is left in place, so the same resolution can be tried again.
            return failed(callback, OperationSupport.errorFor(e), e, tokenHolder)
        }
        listener.onConflict(
            profileGuid, resolution, gameResourceId, tokenHolder.session, result.errorCode, result.data, result.errorMessage
        )
        when (result.errorCode) {
            CloudSaveErrorCode.OK -> {
                database.deleteSlot(profileGuid, gameResourceId, SlotState.CONFLICT.ordinal)
                // The REMOTE row takes the data and version the reply carries, and keeps the
                // conflict row's request uuid.
                store(profileGuid, gameResourceId, result.data, SlotState.REMOTE, result.version, conflict.requestUuid)
                callback.onResult(NetflixResult.withData(Unit))
            }
            CloudSaveErrorCode.SLOT_NOT_FOUND -> {
                // The server no longer has the slot, so the conflict row and any cached REMOTE
                // copy are both removed, and the call counts as settled.
                database.deleteSlot(profileGuid, gameResourceId, SlotState.CONFLICT.ordinal)
                database.deleteSlot(profileGuid, gameResourceId, SlotState.REMOTE.ordinal)
                callback.onResult(NetflixResult.withData(Unit))
            }
            CloudSaveErrorCode.SLOT_CONFLICT -> {
                // Another conflict: the row keeps its content and takes the newer server version,
                // so a retry with LATEST targets that version.
                database.putSlot(conflict.copy(lastSnapshotId = result.version))
                callback.onResult(NetflixResult.withError(error(result.errorCode, null)))
            }
            else -> callback.onResult(NetflixResult.withError(error(result.errorCode, result.errorMessage)))
        }
    }

    /** Lists ids off the queue, then reports a summary of the profile's slot rows. */
    fun listBlobIds(profileGuid: String, traceId: String, @Suppress("UNUSED_PARAMETER") tokenHolder: TokenHolder, callback: Callback<List<String>>) {
        // Returns at once; the ids and the callback arrive later from a coroutine on scope.
        scope.launch {
            val result = GetIdsOperation(
                profileGuid, userAgent, database, CloudSaveReporter(listener, profileGuid), traceId, runtime.settings
            ).getIds()
            callback.onResult(result)
            // This runs after the callback has been answered. runCatching keeps a failed read or
            // listener error from escaping the coroutine.
            runCatching { listener.onSlotsSummary(database.getProfileSlots(profileGuid)) }
        }
    }

    /**
     * Every stored row is stamped with the current time in remote_timestamp, whatever its state.
     */
    private suspend fun store(profile: String, slotId: String, content: String?, state: SlotState, version: String?, requestUuid: String?) =
        database.putSlot(Slot(profile, slotId, content, state.ordinal, version, requestUuid, TimeSource.Clock.now().toString()))

    /**
     * The listener gets the error and exception before the callback does. A null exception message
     * falls back to the code's own message.
     */
    private fun <T> failed(callback: Callback<T>, code: CloudSaveErrorCode, e: Exception, tokenHolder: TokenHolder) {
        listener.onError(code, e, tokenHolder.session)
        callback.onResult(NetflixResult.withError(error(code, e.message)))
    }

    /**
     * Pairs the code's code value with the given message, or with the code's default message when
     * that is null.
     */
    private fun error(code: CloudSaveErrorCode, message: String?) = Error(code.code, message ?: code.message)

    companion object {
        /** Where an offline read looks, newest first. */
        private val LOCAL_FIRST = listOf(SlotState.LOCAL_OFFLINE_WAITING_UPLOAD, SlotState.LOCAL_IN_FLIGHT, SlotState.REMOTE)
    }
}
