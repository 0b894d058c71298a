/*
 * Shared steps of the cloud-save operations: the uploads running in this process (by request
 * uuid), the slot-table sync that hands in-flight rows left by an earlier process back to the
 * waiting-upload state, and the error code an exception is reported with.
 */
package com.netflix.nfgsdk.internal.cloudsave.operations

import android.database.SQLException
import com.apollographql.apollo3.exception.ApolloException
import com.netflix.nfgsdk.internal.cloudsave.CloudSaveError
import com.netflix.nfgsdk.internal.cloudsave.db.CloudSaveDatabase
import com.netflix.nfgsdk.internal.cloudsave.db.SlotState
import com.netflix.nfgsdk.internal.cloudsave.db.deleteSlot
import com.netflix.nfgsdk.internal.cloudsave.db.getIdsInState
import com.netflix.nfgsdk.internal.cloudsave.db.getSlot
import com.netflix.nfgsdk.internal.cloudsave.db.putSlot
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap

internal object OperationSupport {
    private val inFlight: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** Runs an upload with its request uuid marked as in flight, so syncSlots leaves its row alone. */
    suspend fun <T> inFlight(requestUuid: String, block: suspend () -> T): T {
        inFlight += requestUuid
        try {
            return block()
        } finally {
            inFlight -= requestUuid
        }
    }

    suspend fun syncSlots(gameId: String, database: CloudSaveDatabase) {
        val state = SlotState.LOCAL_IN_FLIGHT.ordinal
        database.getIdsInState(gameId, state).forEach { slotId ->
            val slot = database.getSlot(gameId, slotId, state)
            if (slot == null || slot.requestUuid in inFlight) return@forEach
            database.putSlot(slot.copy(state = SlotState.LOCAL_OFFLINE_WAITING_UPLOAD.ordinal))
            database.deleteSlot(gameId, slotId, state)
        }
    }

    fun errorFor(e: Exception): CloudSaveError = when (e) {
        is ApolloException, is IOException -> CloudSaveError.NETWORK
        is SQLException -> CloudSaveError.DISK_ACCESS
        else -> CloudSaveError.INTERNAL
    }
}
