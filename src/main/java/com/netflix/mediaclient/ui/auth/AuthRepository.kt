/*
 * What SdkAuthViewModel asks of the platform for the sign-in and sign-up screens: login, the
 * signup steps, profiles, configs and the logged-in state. AuthRepositoryImpl answers through the
 * platform's UserAgent.
 */
package com.netflix.mediaclient.ui.auth

import android.content.Context
import com.netflix.games.NetflixResult
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.user.UserType
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.auth.accounttransfer.model.TransferType
import com.netflix.mediaclient.ui.auth.login.phone.PhoneCode
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery
import com.netflix.nfgsdk.internal.graphql.data.NgpRegistrationConfigurationMutation
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupAccountConfirmInputFields
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupRegistrationInputFields
import kotlinx.coroutines.flow.Flow

interface AuthRepository {
    /** A country the phone-number login and the registration form offer. */
    data class Country(val id: String?, val name: String?, val phoneCode: PhoneCode?)

    /** A status and the signup flow state the server returned with it. */
    data class FlowStateResult(val status: Status, val flowState: SignupFlowState?)

    data class FetchRegistrationSubmitResult(
        val status: Status,
        val inputFields: NGPSignupRegistrationInputFields,
        val flowState: SignupFlowState?,
    )

    data class ProfilesResult(val status: Status, val profiles: List<UserProfile>, val currentProfile: UserProfile? = null)

    /** The guest player whose progress waits on this device to be moved to the signed-in account. */
    data class GuestAccount(val guestPlayerId: String, val guestProfileName: String?, val avatarUrl: String?)

    sealed class FetchLoginConfigResult {
        data class Success(val config: NgpLoginConfigurationQuery.Data, val countries: List<Country>) : FetchLoginConfigResult()
        data class Failure(val status: Status) : FetchLoginConfigResult()
    }

    /** status tells success (OK) or the failure; config is the configuration on success, else null. */
    sealed class FetchRegistrationConfigResult {
        abstract val status: Status
        abstract val config: NgpRegistrationConfigurationMutation.Data?

        data class Success(val data: NgpRegistrationConfigurationMutation.Data) : FetchRegistrationConfigResult() {
            override val status: Status get() = CommonStatus.OK
            override val config: NgpRegistrationConfigurationMutation.Data get() = data
        }

        data class Failure(override val status: Status) : FetchRegistrationConfigResult() {
            override val config: NgpRegistrationConfigurationMutation.Data? get() = null
        }
    }

    suspend fun login(params: LoginParams): FlowStateResult
    suspend fun logout(): Status
    /** The signed-in user's type, or null while the user agent is not ready. */
    suspend fun getUserType(): UserType?
    suspend fun signupRegistrationSubmit(flowKey: String, fields: NGPSignupRegistrationInputFields): FetchRegistrationSubmitResult
    suspend fun signupAccountConfirm(flowKey: String, fields: NGPSignupAccountConfirmInputFields): FlowStateResult
    suspend fun signupReturningAccountContinue(flowKey: String): FlowStateResult
    suspend fun getProfilesList(): ProfilesResult
    suspend fun refreshProfiles(): Status
    suspend fun isProfileReadyToUse(): Boolean
    suspend fun fetchLoginConfig(): FetchLoginConfigResult
    suspend fun fetchRegistrationConfig(): FetchRegistrationConfigResult

    /** True while a user is logged in; emits the current state first. */
    fun loggedInsStatusFlow(): Flow<Boolean>
    fun fetchLastSignupFlowState(): SignupFlowState?
    fun isEndOfTrial(context: Context): Boolean
    fun endOfTrialAccepted(context: Context)
    fun shouldShowAccountTransfer(): Boolean
    suspend fun fetchGuestTransferType(): TransferType
    suspend fun hasPlayedGame(): Boolean
    suspend fun getGuestAccountData(): GuestAccount?

    /** Keeps the guest's progress (moved to the signed-in player) or the signed-in player's own. */
    suspend fun claimGuestAccount(guestPlayerId: String, keepGuestProgress: Boolean): NetflixResult<String>
}
