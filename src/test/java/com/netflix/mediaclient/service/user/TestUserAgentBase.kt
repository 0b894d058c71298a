/*
 * For tests that need a user agent in a platform but not its user features: a BaseAgent and
 * UserAgent whose members throw until a test overrides the ones it uses.
 */
package com.netflix.mediaclient.service.user

import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.BaseAgent
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupAccountConfirmInputFields
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupRegistrationInputFields

/**
 * Every UserAgent member throws UnsupportedOperationException except getAgentName, addListener and
 * removeListener. A subclass overrides only what its test uses, and any other call fails. Init and
 * the rest of the agent lifecycle come from BaseAgent.
 */
abstract class TestUserAgentBase(clientContext: PlatformClientContext, clLogger: ClLogger) :
    BaseAgent(clientContext, emptyList(), clLogger), UserAgent {
    override fun getAgentName() = "UserAgent"
    /**
     * Each getter runs unused() on every read, so the throw happens when a property is read, not
     * when the object is built.
     */
    override val currentProfileGuid: String? get() = unused()
    override val currentPlayerId: String? get() = unused()
    override val currentProfile: UserProfile? get() = unused()
    override val isUserLoggedIn: Boolean get() = unused()
    override val isCurrentProfileActivated: Boolean get() = unused()
    override val userType: UserType get() = unused()
    override val userState: UserAgent.UserState get() = unused()
    override val isProfileReadyToUse: Boolean get() = unused()
    override val shouldShowProfileGateOrMenu: Boolean get() = unused()
    override fun getAllProfiles(): Array<UserProfile>? = unused()
    override fun getGuestAccountData(): GuestAccountData? = unused()
    override fun getAccountGuid(): String = unused()
    override fun isNonMember(): Boolean = unused()
    override fun getCurrentAppLanguage(): String = unused()
    override fun setPreferredLanguage(preferredLang: String) = unused()
    override fun getMSLUserCredentialRegistry() = unused()
    override fun getMSLUserCredentialRegistry(profileId: String?) = unused()
    override fun oneTimeDeleteUserData(): Boolean = unused()
    override fun onGamerAccessTokenRenewed(updatedGamerAccessToken: String?) = unused()
    /**
     * Adding and removing listeners do nothing, so code that registers for user status never
     * throws here and never hears a callback.
     */
    override fun addListener(listener: UserStatusListener) {}
    override fun removeListener(listener: UserStatusListener) {}
    override suspend fun loginUser(loginParams: LoginParams): UserAgent.LoginResult = unused()
    /**
     * Members written as = unused() without a declared type, like this one, get Nothing as their
     * return type. A subclass override of such a member must also return Nothing, so it cannot be
     * overridden with a real result unless its return type is declared here.
     */
    override suspend fun startSsoFlow() = unused()
    override fun requestMslLogout() = unused()
    override suspend fun requestNgpAccessLogout(logoutReason: UserAgent.LogoutReason): Status = unused()
    override suspend fun requestSharedLogout(): Status = unused()
    override suspend fun performSharedLogoutCheck(accountGuid: String): Boolean = unused()
    override suspend fun setHandle(handle: String) = unused()
    override suspend fun refreshProfiles(triggeredByUserAction: Boolean): UserAgent.RefreshProfilesResult = unused()
    override suspend fun logoutUser(): Status = unused()
    override suspend fun selectProfile(profileGuid: String?, pin: String?): UserAgent.ProfileSelectionResult = unused()
    override fun signupRegistrationSubmit(email: String, signupRegistrationInput: NGPSignupRegistrationInputFields, callback: UserAgent.NgpSignupStepCallback) = unused()
    override fun signupNavigateBack(currentFlowState: String, targetFlowState: String, callback: UserAgent.NgpSignupStepCallback) = unused()
    override fun signupReturningAccountContinue(targetFlowState: String, callback: UserAgent.NgpSignupStepCallback) = unused()
    override fun signupAccountConfirm(targetFlowState: String, signupAccountConfirmInput: NGPSignupAccountConfirmInputFields, callback: UserAgent.NgpSignupStepCallback) = unused()
    override suspend fun claimGuestAccount(targetPlayerId: String?, claimAndLogin: Boolean) = unused()
    override fun storeGuestAuthCode(currentFlowState: String) = unused()
    override fun signupCreateGuestAccount(callback: UserAgent.NgpSignupStepCallback) = unused()
    override fun getNgpLoginConfiguration(callback: UserAgent.NgpLoginConfigCallback) = unused()
    override fun getNgpRegistrationConfiguration(callback: UserAgent.NgpRegistrationConfigCallback) = unused()
    override fun getNgpAccountUpgradeConfiguration(callback: UserAgent.NgpAccountUpgradeConfigCallback) = unused()

    /**
     * Typed Nothing, so one call satisfies any declared return type, including those of the
     * suspend members.
     */
    private fun unused(): Nothing = throw UnsupportedOperationException()
}
