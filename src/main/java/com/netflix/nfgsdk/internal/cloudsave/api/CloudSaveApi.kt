/*
 * The cloud-save calls to the server, each answered as a CloudSaveResult: a save goes through
 * SaveSlotRequest; a read returns the slot's current snapshot (SLOT_NOT_FOUND when the player has
 * none); a delete reports SLOT_NOT_FOUND for a slot the player did not have. A reply saying no
 * player is selected is PLAYER_NOT_SELECTED, one without data NETWORK. Failures to reach the server
 * are thrown to the caller.
 */
package com.netflix.nfgsdk.internal.cloudsave.api

import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.CloudSaveErrorCode
import com.netflix.nfgsdk.internal.cloudsave.remote.CloudSaveResult
import com.netflix.nfgsdk.internal.cloudsave.remote.SaveSlotRequest
import com.netflix.nfgsdk.internal.cloudsave.util.CloudSaveUtils
import com.netflix.nfgsdk.internal.graphql.data.NgpProgressDeleteSlotMutation
import com.netflix.nfgsdk.internal.graphql.data.NgpProgressReadSlotQuery
import com.netflix.nfgsdk.internal.graphql.data.type.SocialActionSelected
import com.netflix.nfgsdk.internal.graphql.impl.isPlayerNotSelectedError
import com.netflix.nfgsdk.internal.graphql.impl.requestId

internal class CloudSaveApi {
    suspend fun save(
        slotId: String,
        previousVersion: String?,
        content: String,
        session: String,
        userAgent: UserAgent,
        requestContext: String
    ): CloudSaveResult = SaveSlotRequest(slotId, previousVersion, content, session, userAgent, requestContext).execute()

    suspend fun read(slotId: String, session: String, userAgent: UserAgent): CloudSaveResult {
        val response = userAgent.graphqlClient().query(NgpProgressReadSlotQuery(slotId), TAG)
        val requestId = response.requestId()
        val snapshot = response.data?.slot?.currentSnapshot
        return when {
            response.isPlayerNotSelectedError() ->
                CloudSaveUtils.errorResult(slotId, session, CloudSaveErrorCode.PLAYER_NOT_SELECTED, null, null, requestId)
            response.data == null -> CloudSaveUtils.errorResult(slotId, session, CloudSaveErrorCode.NETWORK, null, null, requestId)
            snapshot == null -> CloudSaveUtils.errorResult(slotId, session, CloudSaveErrorCode.SLOT_NOT_FOUND, null, null, requestId)
            else -> CloudSaveResult(
                CloudSaveErrorCode.OK, slotId, snapshot.slotName, snapshot.blob?.data, null, session,
                snapshot.version?.toString(), requestId
            )
        }
    }

    suspend fun delete(slotId: String, session: String, requestContext: String, userAgent: UserAgent): CloudSaveResult {
        val response = userAgent.graphqlClient()
            .executeMutation(NgpProgressDeleteSlotMutation(slotId), TAG, requestContext, false, session)
        val code = when {
            response.isPlayerNotSelectedError() -> CloudSaveErrorCode.PLAYER_NOT_SELECTED
            response.data?.result == null -> CloudSaveErrorCode.NETWORK
            response.data?.result?.__typename == SocialActionSelected.type().name -> CloudSaveErrorCode.SLOT_NOT_FOUND
            else -> CloudSaveErrorCode.OK
        }
        return CloudSaveResult(code, slotId, null, null, null, session, null, response.requestId())
    }

    companion object {
        private const val TAG = "nf_cloudsave_api"
    }
}
