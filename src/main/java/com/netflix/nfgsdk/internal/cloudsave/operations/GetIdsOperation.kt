/*
 * Lists the ids of one game's cloud-save slots, trying the server first and falling back to the
 * local database. The local slot table is synced before any read, and again after a list has been
 * built. When remote is enabled, rows kept in the REMOTE state that the server no longer lists are
 * deleted. The server's ids are then merged with local ids, leaving out pending uploads flagged as
 * deleted. Every outcome is reported through the reporter as a getIds read.
 */
package com.netflix.nfgsdk.internal.cloudsave.operations

import com.netflix.cl.model.game.CloudSaveReadType
import com.netflix.games.NetflixResult
import com.netflix.games.config.GamesSettings
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.CloudSaveError
import com.netflix.nfgsdk.internal.cloudsave.reporting.CloudSaveReporter
import com.netflix.nfgsdk.internal.cloudsave.remote.RemoteIdsFetcher
import com.netflix.nfgsdk.internal.cloudsave.db.CloudSaveDatabase
import com.netflix.nfgsdk.internal.cloudsave.db.SlotState
import com.netflix.nfgsdk.internal.cloudsave.db.deleteSlot
import com.netflix.nfgsdk.internal.cloudsave.db.getIdsInState
import com.netflix.nfgsdk.internal.cloudsave.db.getLocalIds
import com.netflix.nfgsdk.internal.cloudsave.db.getSlot
import com.netflix.nfgsdk.internal.cloudsave.db.getSlotIds
import com.netflix.nfgsdk.internal.cloudsave.db.isDeleted

/** Database-backed getIds implementation. Online it reconciles with the server; otherwise it answers from the local database. */
internal class GetIdsOperation(
	private val gameId: String,
	private val userAgent: UserAgent,
	private val database: CloudSaveDatabase,
	private val reporter: CloudSaveReporter,
	private val requestId: String,
	private val settings: GamesSettings
) {
	suspend fun getIds(): NetflixResult<List<String>> {
		Log.d(TAG, "$gameId, $requestId")
		// Runs before any read so both the remote and the offline paths start from a synced slot
		// table.
		OperationSupport.syncSlots(gameId, database)

		try {
			if (!settings.isRemoteEnabled()) return fetchIds()

			val result = RemoteIdsFetcher(userAgent, requestId).fetch()
			val remoteError = result.payload().error
			if (remoteError != null) {
				reporter.reportError(CloudSaveError.fromCode(remoteError.code), null, requestId)
				// Only code -3 comes back as an error, with an empty list; any other remote error
				// still answers OK with the local ids, just as an offline read would.
				return if (remoteError.code == -3) buildResult(
					emptyList(),
					CloudSaveError.fromCode(remoteError.code),
					result.responseId()
				)
				else buildResult(computeMissingIds(), CloudSaveError.OK, result.responseId())
			}

			// Pruning comes before reading local ids, so slots the server has dropped are not
			// returned through the local list.
			pruneStaleRemoteEntries(result.payload())
			val deletedIds = filterUploadedIds().toSet()
			val localIds = database.getLocalIds(gameId) - deletedIds
			val response = buildResult(
				result.payload().data?.let { (it + localIds).distinct() - deletedIds } ?: localIds,
				CloudSaveError.OK,
				result.responseId()
			)
			OperationSupport.syncSlots(gameId, database)
			return response
		} catch (e: Exception) {
			reporter.reportError(OperationSupport.errorFor(e), e, requestId)
			// Any exception in the remote path falls back to the local answer instead of failing
			// the call.
			return fetchIds()
		}
	}

	private suspend fun fetchIds(): NetflixResult<List<String>> = try {
		val data = computeMissingIds()
		val response = buildResult(data, CloudSaveError.OK, null)
		OperationSupport.syncSlots(gameId, database)
		response
	} catch (e: Exception) {
		// A failing local read is the one case reported as DISK_ACCESS and returned as an error.
		reporter.reportError(CloudSaveError.DISK_ACCESS, e, requestId)
		NetflixResult.withError(CloudSaveError.DISK_ACCESS.code, CloudSaveError.DISK_ACCESS.message)
	}

	private fun buildResult(
		ids: List<String>,
		status: CloudSaveError,
		responseId: String?
	): NetflixResult<List<String>> {
		reporter.reportRead(
			requestId, CloudSaveReadType.getIds,
			null, null,
			status,
			responseRequestId = responseId
		)
		logResponse(status, ids)
		return when (status) {
			CloudSaveError.OK -> NetflixResult.withData(ids)
			else -> NetflixResult.withError(status.code, status.message)
		}
	}

	private suspend fun readLocalIds(): List<String> {
		val ids: List<String> = database.getSlotIds(gameId)
		return ids.distinct()
	}

	/**
	 * With REMOTE rows [a, b, c] and server ids [a], rows b and c are deleted. A result carrying
	 * an error deletes nothing.
	 */
	private suspend fun pruneStaleRemoteEntries(result: NetflixResult<List<String>>) {
		if (result.error != null) return

		val stateId = SlotState.REMOTE.ordinal
		val prunedSlots = database.getIdsInState(gameId, stateId).toMutableList().also { ids ->
			result.data?.forEach { ids.remove(it) }
		}
		Log.d(TAG, "pruneStaleRemoteEntries $requestId pruned remote dbSlots: $prunedSlots")
		prunedSlots.forEach { database.deleteSlot(gameId, it, stateId) }
	}

	private suspend fun computeMissingIds(): List<String> {
		val localIds = readLocalIds()
		// With no local ids there is nothing to subtract, so the pending-upload lookup is skipped.
		if (localIds.isEmpty()) return localIds
		return localIds - filterUploadedIds().toSet()
	}

	/** Ids of slots waiting for upload whose slot is flagged as deleted; these are left out of the listed ids. */
	private suspend fun filterUploadedIds(): List<String> {
		val stateId = SlotState.LOCAL_OFFLINE_WAITING_UPLOAD.ordinal
		return database.getIdsInState(gameId, stateId)
			.filter { database.getSlot(gameId, it, stateId)?.isDeleted == true }
	}

	private fun logResponse(
		status: CloudSaveError,
		ids: List<String>
	) {
		Log.d(
			TAG,
			"response: $requestId errorCode: ${status.name}, data: $ids"
		)
	}

	companion object {
		private const val TAG = "nf_cloudsave_OperationGetIds"
	}
}
