/*
 * Declares the contract for a game user-management agent. It covers profile and user-type queries,
 * suspending signup, login, PIN and configuration operations, and listener registration.
 * Registered listeners are notified when login, logout and profile change complete.
 * ListenerAdapter gives empty defaults, so an implementer overrides only the events it handles,
 * and it adds two further hooks. Nearly every operation returns a nullable result, so callers must
 * handle null in addition to checking the status.
 */
package com.netflix.mediaclient.service.user

import com.netflix.games.NetflixResult
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.api.AccountUpgradeConfigResult
import com.netflix.mediaclient.ui.api.LoginConfigResult
import com.netflix.mediaclient.ui.api.RegistrationConfigResult
import com.netflix.mediaclient.ui.api.StatusWithFlowState
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupAccountConfirmInputFields
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupRegistrationInputFields

interface GameUserManager : Agent {

    interface Listener {
        /**
         * Login completion carries the signup flow state along with the profile id and name, and
         * any of these may be null.
         */
        fun onLoginComplete(status: Status, profileId: String?, name: String?, flowState: SignupFlowState?)

        fun onLogoutComplete(status: Status, message: String?)

        fun onProfileChangeComplete(status: Status, userId: String?, name: String?, localizedMessage: String?)
    }

    /**
     * Both the array and each of its elements are nullable, so callers must check at both levels.
     */
    fun getProfiles(): Array<UserProfile?>?

    fun getCurrentProfile(): UserProfile?

    fun getUserType(): UserType?
    fun getGuestAccountData(): GuestAccountData?
    suspend fun registerAccount(
        nickname: String,
        account: NGPSignupRegistrationInputFields?
    ): StatusWithFlowState?

    suspend fun getRegistrationConfig(): RegistrationConfigResult?

    suspend fun confirmAccount(
        nickname: String,
        confirm: NGPSignupAccountConfirmInputFields?
    ): StatusWithFlowState?

    suspend fun signupFlow(actionId: String?): StatusWithFlowState?

    suspend fun setPin(
        guid: String?,
        pin: Boolean
    ): NetflixResult<String?>?

    suspend fun getAccountUpgradeConfig(): AccountUpgradeConfigResult?

    suspend fun setStatus(): Status?

    suspend fun refreshProfiles(): Status?

    suspend fun loginWithSso(ssoToken: String, profileId: String): UserAgent.SsoLoginResult?

    suspend fun getLoginConfig(): LoginConfigResult?

    suspend fun loginWithParams(params: LoginParams?): UserAgent.LoginResult?

    suspend fun toStatusWithFlowState(): StatusWithFlowState?
    fun addListener(listener: Listener?)

    fun removeListener(listener: Listener?)


    // many default listener implementations are no-ops, so just allow concrete (and anonymous) Listeners to Override the one(s) they want to deal with.
    abstract class ListenerAdapter : Listener {
        // This hook and onRefreshProfilesComplete are not part of Listener, so they can be called
        // only through a reference typed as ListenerAdapter.
        open fun onLoginConfigResponse(status: Status, response: NgpLoginConfigurationQuery.Data?) {}

        // Empty bodies make every Listener callback optional for subclasses, including anonymous
        // ones.
        override fun onLoginComplete(status: Status, profileId: String?, name: String?, flowState: SignupFlowState?) {}

        override fun onLogoutComplete(status: Status, message: String?) {}

        override fun onProfileChangeComplete(status: Status, userId: String?, name: String?, localizedMessage: String?) {}

        open fun onRefreshProfilesComplete(status: Status) {}
    }
}
