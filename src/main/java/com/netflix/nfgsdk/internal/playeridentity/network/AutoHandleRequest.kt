/*
 * Asks the sign-in service for a free handle suggested for the current profile
 * (ngpPlayer_suggestHandle). The result holds the suggestion, or null with the failed status.
 */
package com.netflix.nfgsdk.internal.playeridentity.network

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.request.AccountOperation
import com.netflix.mediaclient.service.user.request.AccountRequests

class AutoHandleRequest(private val userAgent: UserAgent) {
    suspend fun execute(): Result {
        val reply = AccountRequests.send(userAgent.getGraphQLClient(), AccountOperation("NgpSuggestHandle"), "ngpPlayer_suggestHandle")
        return Result(reply.status, reply.result?.get("handle") as? String)
    }

    class Result(val status: Status, private val handle: String?) {
        fun getHandle(): String? = handle
    }
}
