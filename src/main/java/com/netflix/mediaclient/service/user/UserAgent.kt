/*
 * The platform's agent for the signed-in user, found in the registry under the name "UserAgent".
 * It holds the current profile and player, signs the user in and out, selects profiles, creates
 * guest accounts and tells registered listeners about these changes.
 */
package com.netflix.mediaclient.service.user

import com.netflix.games.NetflixResult
import com.netflix.games.player.access.GameAccessLoginResponse
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry
import com.netflix.mediaclient.service.user.login.RequestContext
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery
import com.netflix.nfgsdk.internal.graphql.data.NgpAccountUpgradeMutation
import com.netflix.nfgsdk.internal.graphql.data.NgpRegistrationConfigurationMutation
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupAccountConfirmInputFields
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupRegistrationInputFields
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest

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

    /**
     * Where the user is in signing in: no account, an account without a selected profile, or an
     * account with its profile selected.
     */
    enum class UserState {
        NotSignedIn,
        AccountSignedIn,
        SignedIn,
    }

    /** Outcome of a sign-in with an SSO token. */
    class SsoLoginResult(val status: Status)

    /** Outcome of a profile list refresh. */
    class RefreshProfilesResult(val status: Status)

    /** Receives the registration configuration, or the status of its failed request. */
    interface NgpRegistrationConfigCallback {
        fun onRegistrationConfigSuccess(data: NgpRegistrationConfigurationMutation.Data)

        fun onRegistrationConfigFail(res: Status)
    }

    /** Receives the account upgrade configuration, or the status of its failed request. */
    interface NgpAccountUpgradeConfigCallback {
        fun onAccountUpgradeConfigSuccess(data: NgpAccountUpgradeMutation.Data)

        fun onAccountUpgradeConfigFail(res: Status)
    }

    /** Guid of the current profile, null when no profile is selected. */
    val currentProfileGuid: String?

    /** Player id (ucid) of the current profile, null when no profile is selected. */
    val currentPlayerId: String?

    val currentProfile: UserProfile?

    val isUserLoggedIn: Boolean

    val isCurrentProfileActivated: Boolean

    val userType: UserType

    val userState: UserState

    /** True when the user is signed in with a selected profile that has a handle. */
    val isProfileReadyToUse: Boolean

    val shouldShowProfileGateOrMenu: Boolean

    fun getAllProfiles(): Array<UserProfile>?

    fun getGuestAccountData(): GuestAccountData?

    /** The account's guid, "unknown" when no user is stored. */
    fun getAccountGuid(): String

    fun isNonMember(): Boolean

    fun getCurrentAppLanguage(): String

    fun setPreferredLanguage(preferredLang: String)

    fun getMSLUserCredentialRegistry(): MSLUserCredentialRegistry

    /** The registry for profileId, or null when the MSL store does not know the profile. */
    fun getMSLUserCredentialRegistry(profileId: String?): MSLUserCredentialRegistry?

    /** Tells once whether the user data should be deleted. */
    fun oneTimeDeleteUserData(): Boolean

    fun onGamerAccessTokenRenewed(updatedGamerAccessToken: String?)

    suspend fun loginUser(loginParams: LoginParams): LoginResult

    suspend fun startSsoFlow(): GameAccessLoginResponse

    fun requestMslLogout()

    suspend fun requestNgpAccessLogout(logoutReason: LogoutReason): Status

    suspend fun requestSharedLogout(): Status

    /** True when another app's logout record asks this app to log accountGuid out. */
    suspend fun performSharedLogoutCheck(accountGuid: String): Boolean

    suspend fun setHandle(handle: String): SetHandleRequest.Result

    suspend fun refreshProfiles(triggeredByUserAction: Boolean = false): RefreshProfilesResult

    fun signupRegistrationSubmit(
        email: String,
        signupRegistrationInput: NGPSignupRegistrationInputFields,
        callback: NgpSignupStepCallback
    )

    fun signupNavigateBack(currentFlowState: String, targetFlowState: String, callback: NgpSignupStepCallback)

    fun signupReturningAccountContinue(targetFlowState: String, callback: NgpSignupStepCallback)

    fun signupAccountConfirm(
        targetFlowState: String,
        signupAccountConfirmInput: NGPSignupAccountConfirmInputFields,
        callback: NgpSignupStepCallback
    )

    suspend fun claimGuestAccount(targetPlayerId: String?, claimAndLogin: Boolean): NetflixResult<String>

    fun storeGuestAuthCode(currentFlowState: String)

    fun getNgpRegistrationConfiguration(callback: NgpRegistrationConfigCallback)

    fun getNgpAccountUpgradeConfiguration(callback: NgpAccountUpgradeConfigCallback)

    fun addListener(listener: UserStatusListener)

    fun removeListener(listener: UserStatusListener)

    suspend fun logoutUser(): Status

    suspend fun selectProfile(profileGuid: String?, pin: String?): ProfileSelectionResult

    fun signupCreateGuestAccount(callback: NgpSignupStepCallback)

    fun getNgpLoginConfiguration(callback: NgpLoginConfigCallback)

    fun getPlatformClientContext(): PlatformClientContext

    fun getApiClient(): GraphQLClient

    /** What a sign-in request sent before anyone is signed in needs. */
    fun getRequestContext(): RequestContext = RequestContext(getPlatformClientContext().getContext(), getApiClient())

    /** The platform's GraphQL client, under the names the callers use. */
    fun getGraphQLClient(): GraphQLClient = getApiClient()

    fun graphqlClient(): GraphQLClient = getApiClient()

    fun getGraphQlClient(): GraphQLClient = getApiClient()
}
