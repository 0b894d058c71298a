/*
 * Drives the queue when a session starts: every (profile, game resource) pair of the selected
 * profile that still has queued requests gets one processing pass per entry, so requests queued
 * before the session (or left by an earlier one) are answered.
 */
package com.netflix.nfgsdk.internal.cloudsave.queue

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.queue.db.CallbackStore
import com.netflix.nfgsdk.internal.cloudsave.queue.db.RequestEntryStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

internal class ResultExecutor(private val processor: QueueProcessor, coroutineContext: CoroutineContext) {
    private val scope = CoroutineScope(coroutineContext)

    fun start(agent: UserAgent, entries: RequestEntryStore, callbacks: CallbackStore) {
        val profileGuid = agent.currentProfileGuid ?: return
        val pending = entries.pending(profileGuid)
        Log.d(TAG, "start $profileGuid, pending: ${pending.size}, callbacks: ${callbacks.size()}")
        pending.forEach { (gameResourceId, count) ->
            scope.launch { repeat(count) { processor.processNext(profileGuid, gameResourceId) } }
        }
    }

    companion object {
        private const val TAG = "nf_cloudsave_resultExecutor"
    }
}
