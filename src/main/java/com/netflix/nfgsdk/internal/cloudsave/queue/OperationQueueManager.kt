/*
 * Queues cloud-save blob requests per profile and game resource and hands them one at a time to a
 * remote submitter. Each public request stores a row in a request store and its callback in a
 * callback store, both keyed by trace id. It then launches a coroutine that inserts the request
 * and processes one queued entry for the same pair. Processing takes a per-pair lock, removes the
 * next entry and its callback, and dispatches on the stored operation ordinal. setSession must be
 * called before any request, since it supplies the token holder and starts the result executor.
 */
package com.netflix.nfgsdk.internal.cloudsave.queue

import android.content.Context
import com.netflix.games.Callback
import com.netflix.games.internal.TimeSource
import com.netflix.games.runtime.SdkRuntime
import com.netflix.games.storage.blobs.ConflictResolution
import com.netflix.games.storage.blobs.DeletePlayerBlobResult
import com.netflix.games.storage.blobs.ReadPlayerBlobResult
import com.netflix.games.storage.blobs.WritePlayerBlobResult
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.api.CloudSaveApi
import com.netflix.nfgsdk.internal.cloudsave.db.TokenHolder
import com.netflix.nfgsdk.internal.cloudsave.queue.db.CallbackStore
import com.netflix.nfgsdk.internal.cloudsave.queue.db.RequestEntry
import com.netflix.nfgsdk.internal.cloudsave.queue.db.RequestEntryStore
import com.netflix.nfgsdk.internal.cloudsave.remote.BlobApiSubmitter
import com.netflix.nfgsdk.internal.cloudsave.remote.SlotFactory
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.CoroutineContext

/**
 * Serves both as the queue processor given to the result executor and as the coroutine scope its
 * own work is launched in.
 */
internal class OperationQueueManager(
    api: CloudSaveApi,
    context: Context,
    runtime: SdkRuntime,
    parentContext: CoroutineContext
) : QueueProcessor, CoroutineScope {
    companion object {
        private const val TAG = "nf_cloudsave_operationQueueManager"
    }

    /**
     * Set only by setSession; reading it before then, in processNext or listIds, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tokenHolder: TokenHolder

    lateinit var userAgent: UserAgent

    /**
     * All launched work runs in the parent context, so cancelling that context also cancels queued
     * processing.
     */
    override val coroutineContext: CoroutineContext = parentContext

    private val blobApiSubmitter = BlobApiSubmitter(api, context, coroutineContext, runtime)

    /**
     * Holds one row per pending request; the row's operation is stored as a BlobOperation ordinal,
     * not the enum.
     */
    private val entryDao = RequestEntryStore(context)
    /**
     * Holds each pending callback under its request's trace id, so a trace id must be unique among
     * pending requests.
     */
    private val operationMap = CallbackStore()

    /**
     * Serializes the insertion of new requests into the queue.
     */
    private val enqueueMutex = Mutex()

    /**
     * One lock per (profile, game resource) pair, taken while its next request is processed.
     */
    private val queueMap = ConcurrentHashMap<Pair<String, String>, Mutex>()
    /**
     * Receives this manager together with both stores when setSession starts it.
     */
    private val resultExecutor = ResultExecutor(this, coroutineContext)

    fun setSession(agent: UserAgent, newTokenHolder: TokenHolder) {
        userAgent = agent
        tokenHolder = newTokenHolder
        blobApiSubmitter.setSession(agent, newTokenHolder)
        // The executor is started with the same entry and callback stores that enqueue and
        // processNext use.
        resultExecutor.start(agent, entryDao, operationMap)
    }

    private fun enqueueAndProceed(
        profileGuid: String,
        gameResourceId: String,
        operation: BlobOperation,
        data: String?,
        callback: Any,
        traceId: String
    ) {
        // Returns at once; the result reaches the caller only through its callback.
        launch {
            Log.d(TAG, "enqueueAndProceed $gameResourceId $operation, $traceId")
            enqueue(
                profileGuid,
                gameResourceId,
                operation,
                data,
                callback,
                traceId
            )
            // Each enqueue triggers exactly one processNext, so the number of processing passes
            // matches the number of stored entries. A pass takes whatever entry peek returns,
            // which need not be the one just added.
            processNext(profileGuid, gameResourceId)
        }
    }

    /**
     * Takes the oldest request of the given profile and game resource off the queue and submits it.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun processNext(profileGuid: String, gameResourceId: String) {
        // Same-pair requests run their dequeue-and-submit step one at a time, while other pairs
        // proceed in parallel.
        queueMap.getOrPut(Pair(profileGuid, gameResourceId)) { Mutex() }.withLock {
            val entry = entryDao.peek(profileGuid, gameResourceId)
            // This happens after clear() has emptied the store, or when earlier passes already
            // took every entry.
            if (entry == null) {
                Log.d(TAG, "no entry to dequeue. $profileGuid $gameResourceId")
                return
            }
            val traceId = entry.traceId
            val operation = entry.operation
            Log.d(
                TAG,
                "got lock $profileGuid $gameResourceId, $traceId, $operation, reqDb.size: ${entryDao.size()}, callback.size: ${operationMap.size()}"
            )
            val callback = operationMap.getCallback(traceId)
            // Only debug builds stop here; otherwise processing goes on with the null callback.
            if (callback == null && Log.isDebug()) {
                throw IllegalStateException(
                    "entry present but callback is null $traceId, $entry, ${entryDao.size()}keys: ${operationMap.keys()}"
                )
            }
            val slot = SlotFactory.create(profileGuid, gameResourceId, traceId, entry.timestamp, entry.data)
            Log.d(TAG, "processing $profileGuid, $gameResourceId, $traceId, callback.size: ${operationMap.size()}")
            // Entry and callback are removed before the request is submitted, so the next pass for
            // this pair reaches the following entry.
            entryDao.remove(profileGuid, gameResourceId, traceId)
            operationMap.removeCallback(traceId)

            when (operation) {
                BlobOperation.SAVE.ordinal -> {
                    // Tells the submitter whether another save for the same slot is already waiting.
                    val next = entryDao.peek(profileGuid, gameResourceId)
                    val nextIsSave = next != null && next.operation == BlobOperation.SAVE.ordinal
                    blobApiSubmitter.writeBlob(
                        slot,
                        nextIsSave,
                        tokenHolder,
                        callback as Callback<WritePlayerBlobResult>
                    )
                }
                BlobOperation.READ.ordinal -> {
                    // A slot without a version falls back to the factory default before the read
                    // is submitted.
                    val version = slot.version ?: SlotFactory.defaultVersion()
                    blobApiSubmitter.readBlob(
                        profileGuid,
                        gameResourceId,
                        version,
                        tokenHolder,
                        callback as Callback<ReadPlayerBlobResult>
                    )
                }
                BlobOperation.DELETE.ordinal -> {
                    blobApiSubmitter.deleteBlob(slot, tokenHolder, callback as Callback<DeletePlayerBlobResult>)
                }
                BlobOperation.RESOLVE_CONFLICT_LOCAL.ordinal -> {
                    val version = slot.version ?: SlotFactory.defaultVersion()
                    blobApiSubmitter.resolveConflict(
                        version,
                        profileGuid,
                        gameResourceId,
                        ConflictResolution.KEEP_LOCAL,
                        tokenHolder,
                        callback as Callback<Unit>
                    )
                }
                BlobOperation.RESOLVE_CONFLICT_REMOTE.ordinal -> {
                    val version = slot.version ?: SlotFactory.defaultVersion()
                    blobApiSubmitter.resolveConflict(
                        version,
                        profileGuid,
                        gameResourceId,
                        ConflictResolution.KEEP_REMOTE,
                        tokenHolder,
                        callback as Callback<Unit>
                    )
                }
                BlobOperation.GET_IDS.ordinal -> {
                    // listIds goes straight to the submitter and never stores a GET_IDS row, so
                    // reaching this branch means the store holds an invalid entry.
                    throw IllegalStateException("GetIds should not be in the queue $profileGuid, $gameResourceId")
                }
            }
        }
    }

    fun save(
        traceId: String,
        profileGuid: String,
        gameResourceId: String,
        data: String,
        callback: Callback<WritePlayerBlobResult>
    ) {
        enqueueAndProceed(profileGuid, gameResourceId, BlobOperation.SAVE, data, callback, traceId)
    }

    fun read(traceId: String, profileGuid: String, gameResourceId: String, callback: Callback<ReadPlayerBlobResult>) {
        enqueueAndProceed(profileGuid, gameResourceId, BlobOperation.READ, null, callback, traceId)
    }

    fun delete(traceId: String, profileGuid: String, gameResourceId: String, callback: Callback<DeletePlayerBlobResult>) {
        enqueueAndProceed(profileGuid, gameResourceId, BlobOperation.DELETE, null, callback, traceId)
    }

    fun resolveConflict(traceId: String, profileGuid: String, gameResourceId: String, resolution: ConflictResolution, callback: Callback<Unit>) {
        enqueueAndProceed(
            profileGuid,
            gameResourceId,
            if (resolution == ConflictResolution.KEEP_REMOTE) {
                BlobOperation.RESOLVE_CONFLICT_REMOTE
            } else {
                BlobOperation.RESOLVE_CONFLICT_LOCAL
            },
            null,
            callback,
            traceId
        )
    }

    /**
     * Unlike the other operations of this class, listing is not queued;
     * it is handed to the submitter directly.
     */
    fun listIds(traceId: String, profileGuid: String, callback: Callback<List<String>>) {
        // Because it skips the queue, a listing can run before saves or deletes that are still
        // queued for the same profile.
        blobApiSubmitter.listBlobIds(profileGuid, traceId, tokenHolder, callback)
    }

    /**
     * Both stores are emptied together so that no entry is left without its callback. Work already
     * taken off the queue is not touched.
     */
    fun clear() {
        entryDao.clear()
        operationMap.clear()
    }

    private suspend fun enqueue(
        profileGuid: String,
        gameResourceId: String,
        operation: BlobOperation,
        data: String?,
        callback: Any,
        traceId: String
    ) {
        // Holding one lock across both inserts means a row and its callback are always stored
        // together, before another enqueue can run.
        enqueueMutex.withLock {
            val entry = RequestEntry(
                profileGuid = profileGuid,
                gameResourceId = gameResourceId,
                data = data,
                timestamp = TimeSource.Clock.now(),
                traceId = traceId,
                operation = operation.ordinal
            )
            entryDao.insert(entry)
            // The callback is keyed by the same trace id that processNext later uses to find and
            // remove it.
            operationMap.putCallback(entry.traceId, callback)
            Log.d(
                TAG,
                "queuing operation $profileGuid, $gameResourceId, $operation, ${entry.traceId},${entry.timestamp}, reqDb.size: ${entryDao.size()} callback.size: ${operationMap.size()}}"
            )
        }
    }
}
