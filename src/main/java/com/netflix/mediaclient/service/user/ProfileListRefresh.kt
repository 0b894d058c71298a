/*
 * Reloads account data over GraphQL and, on an OK status, writes its profiles and user into the
 * user agent's state. On any other status the state is cleared unless keepUserState is set. The
 * fetched result is returned either way, so callers can inspect its status.
 */
package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.user.requests.AccountDataRequest
import com.netflix.mediaclient.servicemgr.interface_.user.User

suspend fun refreshProfileList(flow: RefreshProfilesFlow, keepUserState: Boolean): UserAgent.AccountDataResult {
    flow.userAgent.context.applicationContext
    val userId = flow.userAgent.userState.currentUserId
    Log.debug(
        "nf_userAgent_FlowRefreshProfiles",
        userId + " refreshProfileList:: initialize user agent on response"
    )
    val request = AccountDataRequest(flow.userAgent.graphQLClient)
    val getAccountDataResult = request.execute()
    // The !! on accountData below throws if an OK result carries no account data.
    if (getAccountDataResult.statusCode === StatusCode.OK) {
        Log.debug(
            "nf_userAgent_FlowRefreshProfiles",
            "Account data fetched for profile list refresh: " + getAccountDataResult.accountData
        )
        flow.userAgent.userState
            .updateProfiles(
                getAccountDataResult.accountData!!.profiles
            )
        flow.userAgent.userState.updateUser(
            getAccountDataResult.accountData
                .user as User
        )
        Log.info(
            "nf_userAgent_FlowRefreshProfiles",
            "%s Profile list refreshed...",
            userId
        )
    } else {
        Log.errorFormat(
            "nf_userAgent_FlowRefreshProfiles",
            "%s Profile list refreshed failed...",
            userId
        )
        // With keepUserState true, a failed refresh leaves the previously loaded profiles and user
        // in place.
        if (!keepUserState) {
            flow.userAgent.userState.clear()
        }
    }
    return getAccountDataResult
}
