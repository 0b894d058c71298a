/*
 * Sends one slot save to the server as a GraphQL mutation and turns the reply into a
 * CloudSaveResult. The mutation carries the slot id, the version the caller last knew, the content
 * text and a CloudSaveUtils.encodeText form of it, with the request context and session passed
 * alongside. A player-not-selected reply is checked first. After that, the result's __typename
 * picks success, conflict or one of several error codes, and a reply without a result counts as a
 * network error. Every outcome keeps the slot id, session and the response's request id.
 */
package com.netflix.nfgsdk.internal.cloudsave.remote

import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.CloudSaveErrorCode
import com.netflix.nfgsdk.internal.cloudsave.util.CloudSaveUtils
import com.netflix.nfgsdk.internal.graphql.data.SaveSlotMutation
import com.netflix.nfgsdk.internal.graphql.data.type.GetPlayerAuthCodeError
import com.netflix.nfgsdk.internal.graphql.data.type.GetPlayerIdentitiesResponse
import com.netflix.nfgsdk.internal.graphql.data.type.LeaderboardEventCompleted
import com.netflix.nfgsdk.internal.graphql.data.type.PlayerStateEvent
import com.netflix.nfgsdk.internal.graphql.data.type.ShouldEnablePlayerAttribution
import com.netflix.nfgsdk.internal.graphql.data.type.SocialActionSelected
import com.netflix.nfgsdk.internal.graphql.data.type.SocialGetPresenceEnd
import com.netflix.nfgsdk.internal.graphql.impl.isPlayerNotSelectedError
import com.netflix.nfgsdk.internal.graphql.impl.requestId

/**
 * Holds the inputs for one request. previousVersion may be null and is handed to the mutation as
 * is.
 */
internal class SaveSlotRequest(
    private val slotId: String,
    private val previousVersion: String?,
    private val content: String,
    private val session: String,
    private val userAgent: UserAgent,
    private val requestContext: String
) {

    /**
     * Suspends for the network call. There is no try/catch here, so any exception thrown by
     * executeMutation reaches the caller unchanged.
     */
    suspend fun execute(): CloudSaveResult {
        val response = userAgent.graphqlClient().executeMutation(
            SaveSlotMutation(
                slotId,
                previousVersion,
                content,
                CloudSaveUtils.encodeText(content)
            ),
            null,
            requestContext,
            false,
            session
        )

        // Order matters: the player-not-selected check runs before the result is read, so such a
        // reply never reaches the typename branches even if it also carries data.
        return when {
            response.isPlayerNotSelectedError() -> CloudSaveUtils.errorResult(
                slotId,
                session,
                CloudSaveErrorCode.PLAYER_NOT_SELECTED,
                null,
                null,
                response.requestId()
            )

            // The result was null-checked in this same condition, and the branch that follows
            // depends only on its __typename.
            response.data?.result != null -> response.data?.result!!.let { data ->
                when (data.__typename) {
                    // Handling scenario where the save succeeded
                    GetPlayerIdentitiesResponse.type.name -> {
                        // On success, the content that was sent is echoed back as the result's
                        // data. The slot name and version come from the slot fields in the reply.
                        CloudSaveResult(
                            CloudSaveErrorCode.OK,
                            slotId,
                            data.onSuccess?.slot?.fragments?.slotFields?.slotName,
                            content,
                            null,
                            session,
                            data.onSuccess?.slot?.fragments?.slotFields?.version.toString(),
                            response.requestId()
                        )
                    }

                    // Handling scenario where we need to resolve slot data between local and remote copies
                    ShouldEnablePlayerAttribution.type.name -> {
                        // The conflict result carries the remote copy's name, blob data and
                        // version in place of the local content, so the caller receives what the
                        // server holds.
                        CloudSaveResult(
                            CloudSaveErrorCode.SLOT_CONFLICT,
                            slotId,
                            data.onSlotConflict?.remoteSlot?.slotDetails?.slotName,
                            data.onSlotConflict?.remoteSlot?.slotDetails?.blob?.data,
                            null,
                            session,
                            data.onSlotConflict?.remoteSlot?.slotDetails?.version?.toString(),
                            response.requestId()
                        )
                    }

                    // Slot conflict reported without remote slot details
                    SocialActionSelected.type().name -> {
                        // Uses the same SLOT_CONFLICT code as the branch above, but every remote
                        // field is null, so the caller gets no remote name, data or version to
                        // work with.
                        CloudSaveResult(
                            CloudSaveErrorCode.SLOT_CONFLICT,
                            slotId,
                            null,
                            null,
                            null,
                            session,
                            null,
                            response.requestId()
                        )
                    }

                    // Internal error type
                    LeaderboardEventCompleted.type.name -> {
                        // Error results carry no content. The fourth argument is null in every
                        // errorResult call here, and only the BLOB_NAME_INVALID branch fills the
                        // fifth.
                        CloudSaveUtils.errorResult(
                            slotId,
                            session,
                            CloudSaveErrorCode.INTERNAL,
                            null,
                            null,
                            response.requestId()
                        )
                    }

                    // Blob limit exceeded
                    PlayerStateEvent.putMetric().name -> {
                        // Count limit and size limit are told apart only by their typename, and
                        // each maps to its own error code.
                        CloudSaveUtils.errorResult(
                            slotId,
                            session,
                            CloudSaveErrorCode.BLOB_LIMIT_EXCEEDED,
                            null,
                            null,
                            response.requestId()
                        )
                    }

                    // Blob size limit exceeded
                    GetPlayerAuthCodeError.type.name -> {
                        CloudSaveUtils.errorResult(
                            slotId,
                            session,
                            CloudSaveErrorCode.BLOB_SIZE_LIMIT_EXCEEDED,
                            null,
                            null,
                            response.requestId()
                        )
                    }

                    // Blob name rejected by the server; its message is passed along
                    SocialGetPresenceEnd.type().name -> {
                        // The message is null whenever onBlobNameInvalid is absent from the reply.
                        CloudSaveUtils.errorResult(
                            slotId,
                            session,
                            CloudSaveErrorCode.BLOB_NAME_INVALID,
                            null,
                            data.onBlobNameInvalid?.message,
                            response.requestId()
                        )
                    }

                    // Unknown error types are reported as network errors
                    else -> {
                        // Any typename not matched above ends up here with the NETWORK code. As a
                        // result, callers cannot tell an unlisted result type apart from a reply
                        // that had no result at all.
                        CloudSaveUtils.errorResult(
                            slotId,
                            session,
                            CloudSaveErrorCode.NETWORK,
                            null,
                            null,
                            response.requestId()
                        )
                    }
                }
            }

            else -> CloudSaveUtils.errorResult(
                slotId,
                session,
                CloudSaveErrorCode.NETWORK,
                null,
                null,
                response.requestId()
            )
        }
    }
}
