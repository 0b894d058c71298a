/*
 * The user agent's state: the signed-in account, its profiles, the selected profile and the guest
 * data, kept in memory and saved as one JSON preference so that a restart finds the user signed
 * in. load() reads the saved copy; every change writes it again, and clear() removes it.
 */
package com.netflix.mediaclient.service.user

import android.os.Handler
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.AgentRegistry
import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry
import com.netflix.mediaclient.servicemgr.interface_.user.User
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.nfgsdk.internal.PlatformClientContext

class UserAgentStorage(
    private val clientContext: PlatformClientContext,
    @Suppress("unused") private val handler: Handler,
    @Suppress("unused") private val registry: AgentRegistry,
) {
    private class State(
        var user: User? = null,
        var profiles: List<UserProfile>? = null,
        var currentProfileGuid: String? = null,
        var userType: UserType = UserType.NONE,
        var guestAccountData: GuestAccountData? = null,
        var transferInProgress: Boolean = false,
        var guestAuthCode: String? = null,
    )

    private var state = State()

    @Synchronized
    fun load() {
        val saved = PreferenceUtils.getString(clientContext.getContext(), PREF_STATE, null) ?: return
        state = clientContext.getGson().fromJson(saved, State::class.java) ?: State()
        Log.d(TAG, "loaded user ${state.user?.userGuid}, profile ${state.currentProfileGuid}")
    }

    private fun save() {
        PreferenceUtils.putString(clientContext.getContext(), PREF_STATE, clientContext.getGson().toJson(state))
    }

    /** Stores a signed-in account; a profile is selected only when it is still one of the account's. */
    @Synchronized
    fun setAccount(account: AccountData) {
        state.user = account.user
        state.profiles = account.profiles
        state.userType = account.userType
        if (account.profiles.none { it.profileGuid == state.currentProfileGuid }) {
            state.currentProfileGuid = null
        }
        state.guestAccountData = if (account.userType == UserType.GUEST) {
            account.profiles.firstOrNull().let { profile ->
                GuestAccountData(account.user.userGuid, null, profile?.gamerAccessToken, profile?.profileGuid,
                    profile?.avatarUrl, "", profile?.isProfilePinLocked == true, true)
            }
        } else {
            state.guestAccountData
        }
        save()
    }

    /** Makes profile the current one, replacing the stored copy with the same guid. */
    @Synchronized
    fun selectProfile(profile: UserProfile) {
        state.currentProfileGuid = profile.profileGuid
        updateProfile(profile)
    }

    @Synchronized
    fun updateProfile(profile: UserProfile) {
        state.profiles = state.profiles.orEmpty().map { if (it.profileGuid == profile.profileGuid) profile else it }
        save()
    }

    @Synchronized
    fun setCurrentHandle(handle: String?) {
        val profile = getCurrentProfile() ?: return
        updateProfile(
            UserProfile(profile.profileGuid, profile.ucid, profile.profileName, profile.avatarUrl, handle,
                profile.isKidsProfile, profile.isProfilePinLocked, profile.primaryLanguage, profile.gamerAccessToken)
        )
    }

    fun getUser(): User? = state.user

    fun getProfiles(): List<UserProfile>? = state.profiles

    fun getCurrentProfileId(): String? = state.currentProfileGuid

    fun getCurrentProfile(): UserProfile? =
        state.currentProfileGuid?.let { guid -> state.profiles?.firstOrNull { it.profileGuid == guid } }

    fun getUserType(): UserType = state.userType

    fun isNonMember(): Boolean = state.userType == UserType.NON_MEMBER

    fun getUserState(): UserAgent.UserState = when {
        state.user == null -> UserAgent.UserState.NotSignedIn
        getCurrentProfile() == null -> UserAgent.UserState.AccountSignedIn
        else -> UserAgent.UserState.SignedIn
    }

    /** A selected profile is activated once the service has issued its gamer access token. */
    fun isCurrentProfileActivated(): Boolean = getCurrentProfile()?.gamerAccessToken != null

    /** The MSL credentials of the selected profile, or of the account while none is selected. */
    fun getCredentialRegistry(): Any = MSLUserCredentialRegistry(state.currentProfileGuid ?: state.user?.userGuid)

    fun getGuestAccountData(): GuestAccountData? = state.guestAccountData

    @Synchronized
    fun setTransferInProgress(inProgress: Boolean) {
        state.transferInProgress = inProgress
        save()
    }

    /** The guest's progress now belongs to the claiming account, so the guest data is dropped. */
    @Synchronized
    fun onGuestAccountClaimed(claimAndLogin: Boolean) {
        Log.d(TAG, "guest account claimed, claimAndLogin=$claimAndLogin")
        state.guestAccountData = null
        state.transferInProgress = false
        save()
    }

    @Synchronized
    fun storeGuestAuthCode(currentFlowState: String) {
        state.guestAuthCode = currentFlowState
        save()
    }

    fun onLogout(logoutReason: UserAgent.LogoutReason) {
        PreferenceUtils.putStringPref(clientContext.getContext(), PREF_LOGOUT_REASON, logoutReason.getReasonName())
    }

    @Synchronized
    fun clear() {
        state = State()
        PreferenceUtils.remove(clientContext.getContext(), PREF_STATE)
    }

    companion object {
        private const val TAG = "nf_userAgentStorage"
        private const val PREF_STATE = "nf_user_agent_state"
        private const val PREF_LOGOUT_REASON = "nf_user_last_logout_reason"
    }
}
