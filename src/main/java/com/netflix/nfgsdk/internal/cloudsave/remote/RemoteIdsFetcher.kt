/*
 * Asks the server for the player's slot ids (NgpProgressGetSlotIds). A reply saying no player is
 * selected is the -3 error, a reply without data a NETWORK error; failures to reach the server are
 * thrown. The response's request id goes along.
 */
package com.netflix.nfgsdk.internal.cloudsave.remote

import com.netflix.games.NetflixResult
import com.netflix.games.TaggedResult
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.CloudSaveErrorCode
import com.netflix.nfgsdk.internal.graphql.data.NgpProgressGetSlotIdsQuery
import com.netflix.nfgsdk.internal.graphql.impl.isPlayerNotSelectedError
import com.netflix.nfgsdk.internal.graphql.impl.requestId

internal class RemoteIdsFetcher(private val userAgent: UserAgent, private val requestId: String) {
    suspend fun fetch(): TaggedResult<List<String>> {
        Log.d(TAG, "fetch $requestId")
        val response = userAgent.graphqlClient().query(NgpProgressGetSlotIdsQuery(), TAG)
        val data = response.data
        val result: NetflixResult<List<String>> = when {
            response.isPlayerNotSelectedError() -> error(CloudSaveErrorCode.PLAYER_NOT_SELECTED)
            data == null -> error(CloudSaveErrorCode.NETWORK)
            else -> NetflixResult.withData(data.slots.map { it.name })
        }
        return TaggedResult(result, response.requestId())
    }

    private fun error(code: CloudSaveErrorCode): NetflixResult<List<String>> = NetflixResult.withError(code.code, code.message)

    companion object {
        private const val TAG = "nf_cloudsave_remoteIds"
    }
}
