/*
 * The cloud-save request queue: pending RequestEntry rows per (profile, game resource), handed out
 * oldest first. Kept in memory (no table for it is in this repository); each insert gets the next
 * id, which orders entries that share a timestamp.
 */
package com.netflix.nfgsdk.internal.cloudsave.queue.db

import android.content.Context

internal class RequestEntryStore(@Suppress("UNUSED_PARAMETER") context: Context) {
    private val entries = mutableListOf<RequestEntry>()
    private var nextId = 1L

    @Synchronized
    fun insert(entry: RequestEntry) {
        entry.id = nextId++
        entries.add(entry)
    }

    /** The oldest entry of the pair by timestamp, then by insertion; null when none is queued. */
    @Synchronized
    fun peek(profileGuid: String, gameResourceId: String): RequestEntry? =
        entries.filter { it.profileGuid == profileGuid && it.gameResourceId == gameResourceId }
            .minWithOrNull(compareBy<RequestEntry> { it.timestamp }.thenBy { it.id })

    @Synchronized
    fun remove(profileGuid: String, gameResourceId: String, traceId: String) {
        entries.removeAll { it.profileGuid == profileGuid && it.gameResourceId == gameResourceId && it.traceId == traceId }
    }

    /** The profile's game resources with queued entries, each with its entry count. */
    @Synchronized
    fun pending(profileGuid: String): Map<String, Int> =
        entries.filter { it.profileGuid == profileGuid }.groupingBy { it.gameResourceId }.eachCount()

    @Synchronized
    fun size(): Int = entries.size

    @Synchronized
    fun clear() = entries.clear()
}
