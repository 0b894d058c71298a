/*
 * The user agent's helper for the game's sign-in screens: it fetches the login, registration and
 * account upgrade configurations through the MSL agent's GraphQL client, answering each callback
 * with the data or the failed status, and forgets the end-of-trial state when the user logs out.
 */
package com.netflix.mediaclient.service.user

import android.content.Context
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.exception.ApolloException
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.msl.MslAgent
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.nfgsdk.internal.graphql.data.NgpAccountUpgradeMutation
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery
import com.netflix.nfgsdk.internal.graphql.data.NgpRegistrationConfigurationMutation
import com.netflix.nfgsdk.internal.graphql.data.type.NgpAccountUpgradeInput
import com.netflix.nfgsdk.internal.graphql.data.type.SocialPresentActionSheetStart
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Fetches the login, registration and account upgrade configurations through the MSL agent's
 * GraphQL client, and clears the stored end-of-trial state on logout. Each public getter builds
 * its operation and passes the callback's success and fail methods to fetch. Fetch runs the
 * request on a background coroutine and chooses which callback to answer. The callbacks therefore
 * run on an IO dispatcher thread, not the main thread. Getters return at once, and several fetches
 * can run at the same time.
 */
class GameLifeCycleManager(
    private val context: Context,
    private val mslAgent: MslAgent,
    private val storage: UserAgentStorage,
) {
    /**
     * SupervisorJob keeps a failure in one launched fetch from cancelling the scope or the other
     * fetches running in it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun onLoggedOut() {
        Log.d(TAG, "onLoggedOut, signed-in user was ${storage.getUser()?.userGuid}")
        // Only the end-of-trial preference is removed here; the stored user read for the log line
        // above is left in place.
        PreferenceUtils.remove(context, "nf_user_end_of_trial")
    }

    fun getLoginConfiguration(callback: UserAgent.NgpLoginConfigCallback) {
        fetch(NgpLoginConfigurationQuery(), callback::onLoginConfigSuccess, callback::onLoginConfigFail)
    }

    fun getRegistrationConfiguration(callback: UserAgent.NgpRegistrationConfigCallback) {
        // The locale is sent as a BCP 47 tag. A stored app language such as "fr-CA" is used when
        // there is one; otherwise the device default, such as "en-US", is used.
        val locale = AppLanguageManager.getInstance(context).getAppLocale().toLanguageTag()
        fetch(
            NgpRegistrationConfigurationMutation(SocialPresentActionSheetStart(second = Optional.present(locale)), null),
            callback::onRegistrationConfigSuccess,
            callback::onRegistrationConfigFail,
        )
    }

    fun getAccountUpgradeConfiguration(callback: UserAgent.NgpAccountUpgradeConfigCallback) {
        fetch(
            NgpAccountUpgradeMutation(NgpAccountUpgradeInput(), null),
            callback::onAccountUpgradeConfigSuccess,
            callback::onAccountUpgradeConfigFail,
        )
    }

    private fun <D : Operation.Data> fetch(operation: Operation<D>, onSuccess: (D) -> Unit, onFail: (Status) -> Unit) {
        scope.launch {
            // Only ApolloException is turned into a null response; any other exception is not
            // caught here.
            val response: ApolloResponse<D>? = try {
                mslAgent.graphQLClient.execute(operation)
            } catch (e: ApolloException) {
                Log.w(TAG, "${operation.name()} failed: ${e.message}")
                null
            }
            val data = response?.data
            // A thrown request becomes logNetworkError. A response that has GraphQL errors, or no
            // data, becomes FAILURE, even if partial data came back. Only clean data reaches
            // onSuccess.
            when {
                response == null -> onFail(CommonStatus.logNetworkError)
                data == null || response.hasErrors() -> onFail(CommonStatus.FAILURE)
                else -> onSuccess(data)
            }
        }
    }

    companion object {
        private const val TAG = "nf_gameLifeCycle"
    }
}
