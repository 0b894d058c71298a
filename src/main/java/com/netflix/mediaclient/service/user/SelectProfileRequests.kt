/*
 * Selects one of the signed-in account's profiles: the sign-in service checks that the profile is
 * the account's and, for a PIN-locked profile, the PIN, and answers with the profile and its gamer
 * access token. The selected profile becomes the current one, the MSL store keeps its credentials
 * and the listeners hear of the change.
 */
package com.netflix.mediaclient.service.user

import android.os.Handler
import android.os.Looper
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.service.logging.LoggingAgent
import com.netflix.mediaclient.service.msl.MslAgent
import com.netflix.mediaclient.service.user.request.AccountOperation
import com.netflix.mediaclient.service.user.request.AccountRequests

object SelectProfileRequests {
    fun create(agent: UserAgentImpl, mslAgent: MslAgent, loggingAgent: LoggingAgent): SelectProfileRequest =
        SelectProfileRequest(agent, mslAgent, loggingAgent)
}

class SelectProfileRequest(
    private val agent: UserAgentImpl,
    private val mslAgent: MslAgent,
    @Suppress("unused") private val loggingAgent: LoggingAgent,
) {
    suspend fun execute(profileGuid: String?, pin: String?): UserAgent.ProfileSelectionResult {
        if (profileGuid == null || !agent.isUserLoggedIn) {
            return UserAgent.ProfileSelectionResult(CommonStatus.FAILURE, null)
        }
        val reply = AccountRequests.send(
            agent.getApiClient(),
            AccountOperation("NgpSelectProfile", mapOf("profileGuid" to profileGuid, "pin" to pin)),
            "ngpSelectProfile",
        )
        val result = reply.result ?: return UserAgent.ProfileSelectionResult(reply.status, null)
        if (result["__typename"] != "SelectProfileSuccess") {
            return UserAgent.ProfileSelectionResult(CommonStatus.FAILURE, null)
        }
        @Suppress("UNCHECKED_CAST")
        val profile = AccountData.profileFromJson(result["profile"] as Map<String, Any?>)
        val changed = agent.currentProfileGuid != profile.profileGuid
        agent.userAgentStorage.selectProfile(profile)
        mslAgent.storeUserCredentials(profile.profileGuid)
        Handler(Looper.getMainLooper()).post { agent.stateListeners.forEach { it.onProfileChange(changed) } }
        return UserAgent.ProfileSelectionResult(CommonStatus.OK, profile)
    }
}
