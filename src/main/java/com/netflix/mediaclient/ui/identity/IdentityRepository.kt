/*
 * What the handle screen needs from the SDK: the signed-in profile, suggested handles from the
 * auto-handle agent (prefetched or fresh), an availability check of a typed handle, saving the
 * handle through the user agent, and whether the suggest-handle tooltip is still to be shown.
 */
package com.netflix.mediaclient.ui.identity

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.playeridentity.AutoHandleAgent
import com.netflix.nfgsdk.internal.playeridentity.HandleStatus
import com.netflix.nfgsdk.internal.playeridentity.ResponseStatus
import com.netflix.nfgsdk.internal.playeridentity.SuggestHandleStatus
import com.netflix.nfgsdk.internal.playeridentity.network.CheckHandleAvailabilityRequest
import com.netflix.nfgsdk.internal.playeridentity.network.GetHandleRequest
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class IdentityRepository(
    private val scope: CoroutineScope = MainScope(),
) {

    /** A suggested handle, or why there is none; [retryDelayMs] is how long to wait before asking again. */
    data class SuggestedHandleResult(
        val status: SuggestHandleStatus,
        val handle: String?,
        val retryDelayMs: Long,
    )

    private var userAgent: UserAgent? = null

    private suspend fun getUserAgent(): UserAgent? =
        userAgent ?: NetflixPlatformProvider.waitForAgent(UserAgent::class.java)?.also { userAgent = it }
            ?: null.also { Log.e(TAG, "NetflixPlatformProvider waitForAgent UserAgent failed") }

    private fun getAutoHandleAgent(): AutoHandleAgent? =
        NetflixPlatformProvider.netflixPlatformProperty?.getAgentRegistry()?.get(AutoHandleAgent::class.java)

    /**
     * Hands the callback, on the main thread, the status, the account's profiles and the current
     * profile; FAILURE with no profiles when the user agent cannot be had.
     */
    fun getProfilesList(callback: (Status?, List<UserProfile>?, UserProfile?) -> Unit) {
        scope.launch {
            val agent = getUserAgent()
            if (agent == null) {
                callback(CommonStatus.FAILURE, null, null)
            } else {
                callback(CommonStatus.OK, agent.getAllProfiles()?.toList() ?: emptyList(), agent.currentProfile)
            }
        }
    }

    suspend fun usePrefetchedSuggestedHandle(): SuggestedHandleResult =
        getAutoHandleAgent()?.nextAutoHandle()?.toSuggestedHandleResult()
            ?: SuggestedHandleResult(SuggestHandleStatus.Unknown, null, 0)

    suspend fun fetchSuggestedHandle(): SuggestedHandleResult =
        getAutoHandleAgent()?.fetchAutoHandle()?.toSuggestedHandleResult()
            ?: SuggestedHandleResult(SuggestHandleStatus.Unknown, null, 0)

    suspend fun checkHandleAvailability(handle: String): CheckHandleAvailabilityRequest.Result {
        val agent = getUserAgent() ?: return CheckHandleAvailabilityRequest.Result(HandleStatus.ServerUnavailableError, null)
        return CheckHandleAvailabilityRequest(agent, handle).checkAvailability()
    }

    /** Saves the handle for the current profile and tells the auto-handle agent the outcome. */
    suspend fun setHandle(handle: String): SetHandleRequest.Result {
        val agent = getUserAgent() ?: return SetHandleRequest.Result(HandleStatus.ServerUnavailableError, null, null)
        return agent.setHandle(handle).also { getAutoHandleAgent()?.onHandleResult(it) }
    }

    fun shouldShowSuggestHandleTooltip(): Boolean = getAutoHandleAgent()?.shouldSuggestHandle() ?: false

    fun suggestHandleTooltipShown() {
        getAutoHandleAgent()?.persistTooltipShown()
    }

    private fun GetHandleRequest.Response.toSuggestedHandleResult() = SuggestedHandleResult(
        when (status) {
            ResponseStatus.Ok -> SuggestHandleStatus.Ok
            ResponseStatus.NetworkError -> SuggestHandleStatus.NetworkError
            ResponseStatus.ServerError -> SuggestHandleStatus.ServerInternalError
        },
        handle,
        retryTime,
    )

    companion object {
        private const val TAG = "nf_IdentityRepository"
    }
}
