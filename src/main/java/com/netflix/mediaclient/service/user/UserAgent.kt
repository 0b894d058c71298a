/*
 * The platform's agent for the signed-in user, found in the registry under the name "UserAgent".
 * It holds the current profile and player, signs the user in and out, selects profiles, creates
 * guest accounts and tells registered listeners about these changes.
 */
package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState

interface UserAgent : Agent {

    /** Why the user was signed out. */
    enum class LogoutReason {
        UserInitiated,
        NgpAccessDeniedLogout,
        NgpAccessDeniedLogoutSuggested,
        MSL,
        SharedLogout;

        fun getReasonName(): String = name
    }

    /** Outcome of a login; the account's guid and profile name are set only on success. */
    data class LoginResult(
        val status: Status,
        val userGuid: String?,
        val profileName: String?,
        val flowState: SignupFlowState?,
    )

    /** Outcome of a profile selection, with the selected profile when there is one. */
    class ProfileSelectionResult(val status: Status, profileSelected: UserProfile?) {
        val profile: UserProfile? = profileSelected
    }

    /** Receives the outcome of one sign-up step with the flow state the server returned. */
    interface NgpSignupStepCallback {
        fun onSuccess(state: SignupFlowState?)

        fun onError(error: Status, state: SignupFlowState?)
    }

    /** Receives the login configuration, or the status of its failed request. */
    interface NgpLoginConfigCallback {
        fun onLoginConfigSuccess(loginConfigurationRes: NgpLoginConfigurationQuery.Data)

        fun onLoginConfigFail(res: Status)
    }

    /** Guid of the current profile, null when no profile is selected. */
    val currentProfileGuid: String?

    /** Player id (ucid) of the current profile, null when no profile is selected. */
    val currentPlayerId: String?

    val currentProfile: UserProfile?

    val isUserLoggedIn: Boolean

    val isCurrentProfileActivated: Boolean

    fun getAllProfiles(): Array<UserProfile>?

    fun addListener(listener: UserStatusListener)

    fun removeListener(listener: UserStatusListener)

    suspend fun logoutUser(): Status

    suspend fun selectProfile(profileGuid: String?, pin: String?): ProfileSelectionResult

    fun signupCreateGuestAccount(callback: NgpSignupStepCallback)

    fun getNgpLoginConfiguration(callback: NgpLoginConfigCallback)

    fun getPlatformClientContext(): PlatformClientContext

    fun getApiClient(): GraphQLClient

    /** The platform's GraphQL client, under the names the callers use. */
    fun getGraphQLClient(): GraphQLClient = getApiClient()

    fun graphqlClient(): GraphQLClient = getApiClient()

    fun getGraphQlClient(): GraphQLClient = getApiClient()
}
