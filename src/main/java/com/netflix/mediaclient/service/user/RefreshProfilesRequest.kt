/*
 * Reloads the signed-in account and its profiles from the sign-in service into the user agent's
 * storage; the selected profile stays selected while it is still one of the account's.
 */
package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.request.AccountOperation
import com.netflix.mediaclient.service.user.request.AccountRequests

class RefreshProfilesRequest(private val agent: UserAgentImpl) {
    suspend fun execute(triggeredByUserAction: Boolean): UserAgent.RefreshProfilesResult {
        Log.d("nf_refreshProfiles", "refresh, by user: $triggeredByUserAction")
        val reply = AccountRequests.send(agent.getApiClient(), AccountOperation("NgpAccountData"), "ngpAccount")
        reply.result?.let { agent.userAgentStorage.setAccount(AccountData.fromJson(it)) }
        return UserAgent.RefreshProfilesResult(reply.status)
    }
}
