/*
 * The game's cloud save (PlayerBlobsApi) over the request queue: each call is queued for the
 * selected profile of the platform's UserAgent under a new trace id (listing ids skips the queue).
 * When the selected profile changes, the queue gets a new session first: the platform session id
 * and the app's package name as request context. Without a selected profile a call is answered at
 * once with PLAYER_NOT_SELECTED.
 */
package com.netflix.nfgsdk.internal.cloudsave

import android.content.Context
import com.netflix.games.Callback
import com.netflix.games.NetflixResult
import com.netflix.games.runtime.SdkRuntime
import com.netflix.games.storage.blobs.ConflictResolution
import com.netflix.games.storage.blobs.DeletePlayerBlobResult
import com.netflix.games.storage.blobs.PlayerBlobsApi
import com.netflix.games.storage.blobs.ReadPlayerBlobResult
import com.netflix.games.storage.blobs.WritePlayerBlobResult
import com.netflix.mediaclient.service.AgentRegistry
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.api.CloudSaveApi
import com.netflix.nfgsdk.internal.cloudsave.db.TokenHolder
import com.netflix.nfgsdk.internal.cloudsave.queue.OperationQueueManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import java.util.UUID
import kotlin.coroutines.CoroutineContext

class PlayerBlobsApiImpl(
    context: Context,
    private val registry: AgentRegistry,
    runtime: SdkRuntime,
    parentContext: CoroutineContext = SupervisorJob() + Dispatchers.IO
) : PlayerBlobsApi {
    private val queue = OperationQueueManager(CloudSaveApi(), context, runtime, parentContext)
    private val requestContext = context.packageName
    private var sessionProfile: String? = null

    override fun writePlayerBlob(slotId: String, data: String, callback: Callback<WritePlayerBlobResult>) =
        withProfile(callback) { queue.save(newTraceId(), it, slotId, data, callback) }

    override fun readPlayerBlob(slotId: String, callback: Callback<ReadPlayerBlobResult>) =
        withProfile(callback) { queue.read(newTraceId(), it, slotId, callback) }

    override fun deletePlayerBlob(slotId: String, callback: Callback<DeletePlayerBlobResult>) =
        withProfile(callback) { queue.delete(newTraceId(), it, slotId, callback) }

    override fun resolveConflict(slotId: String, resolution: ConflictResolution, callback: Callback<Unit>) =
        withProfile(callback) { queue.resolveConflict(newTraceId(), it, slotId, resolution, callback) }

    override fun getPlayerBlobIds(callback: Callback<List<String>>) =
        withProfile(callback) { queue.listIds(newTraceId(), it, callback) }

    private fun <T> withProfile(callback: Callback<T>, block: (String) -> Unit) {
        val profile = selectedProfile()
            ?: return callback.onResult(
                NetflixResult.withError(CloudSaveErrorCode.PLAYER_NOT_SELECTED.code, CloudSaveErrorCode.PLAYER_NOT_SELECTED.message)
            )
        block(profile)
    }

    @Synchronized
    private fun selectedProfile(): String? {
        val agent = registry.get(UserAgent::class.java) ?: return null
        val profile = agent.currentProfileGuid ?: return null
        if (profile != sessionProfile) {
            queue.setSession(agent, TokenHolder(agent.getPlatformClientContext().getSessionId().toString(), requestContext))
            sessionProfile = profile
        }
        return profile
    }

    private fun newTraceId() = UUID.randomUUID().toString()
}
