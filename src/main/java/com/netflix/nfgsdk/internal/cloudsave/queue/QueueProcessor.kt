/*
 * Takes the next queued request of a (profile, game resource) pair and runs it.
 */
package com.netflix.nfgsdk.internal.cloudsave.queue

internal interface QueueProcessor {
    suspend fun processNext(profileGuid: String, gameResourceId: String)
}
