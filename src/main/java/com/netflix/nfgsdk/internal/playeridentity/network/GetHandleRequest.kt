/*
 * Asks the sign-in service for a free handle suggested for the current profile
 * (NgpSuggestHandle), marked as a prefetch or not and with the request id the handle events
 * carry. The response holds the handle, or its failure status and message.
 */
package com.netflix.nfgsdk.internal.playeridentity.network

import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.request.AccountOperation
import com.netflix.mediaclient.service.user.request.AccountRequests
import com.netflix.nfgsdk.internal.playeridentity.ResponseStatus

class GetHandleRequest(private val userAgent: UserAgent, private val prefetch: Boolean, private val requestId: String) {
    data class Response(
        val status: ResponseStatus,
        val handle: String?,
        val retryTime: Long,
        val errorMessage: String? = null,
    )

    suspend fun send(): Response {
        val operation = AccountOperation("NgpSuggestHandle", mapOf("prefetch" to prefetch, "requestId" to requestId))
        val reply = AccountRequests.send(userAgent.getGraphQLClient(), operation, "ngpPlayer_suggestHandle")
        val status = when {
            reply.status.isSucceeded() -> ResponseStatus.Ok
            reply.status === CommonStatus.logNetworkError -> ResponseStatus.NetworkError
            else -> ResponseStatus.ServerError
        }
        return Response(status, reply.result?.get("handle") as? String, 0, reply.status.takeIf { status != ResponseStatus.Ok }?.statusCode?.name)
    }
}
