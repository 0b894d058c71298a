/*
 * Runs a multi-screen sign-in and sign-up flow. Public handle* methods and repository responses
 * choose the next screen; each choice is emitted as an Event on navigateTo and also stored as an
 * AuthFlow under "KEY_STATE_AUTH_FLOW" in savedStateHandle, so a recreated screen can restore it.
 * Repository calls run on ioDispatcher, and most results move to mainDispatcher before they are
 * routed. The latest SignupFlowState is kept as JSON under "KEY_STATE_FLOW_STATE", and
 * orderConfirm, returningAccount and flowKey read it back. The isBusy flag is raised by login and
 * signup requests, which keeps the logged-in observer started in init from navigating while a
 * response handler owns navigation.
 */
package com.netflix.mediaclient.ui.auth

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.service.config.ConfigurationAgent
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.user.UserLocaleProvider
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.auth.login.phone.PhoneCode
import com.netflix.mediaclient.util.SystemMetricsLogger
import com.netflix.mediaclient.util.l10n.UserLocale
import com.netflix.nfgsdk.internal.graphql.data.NgpRegistrationConfigurationMutation
import com.netflix.nfgsdk.internal.graphql.data.fragment.ModeFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupAccountConfirmInputFields
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupRegistrationInputFields
import com.netflix.nfgsdk.internal.graphql.data.type.NGP_GameTrialStatus
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn

/**
 * Tests can replace the dispatchers; other callers get IO and Main. Construction starts three
 * coroutines in init right away, so the repository must accept calls as soon as the instance
 * exists.
 */
class SdkAuthViewModel @VisibleForTesting constructor(
    internal val repository: AuthRepository,
    internal val savedStateHandle: SavedStateHandle,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main
) : ViewModel() {

    /**
     * Every destination implements Parcelable because it is written into savedStateHandle. A
     * singleton destination writes one placeholder int, and its creator reads that int, discards
     * it and returns the same object, so the writer and the reader must stay symmetric.
     */
    sealed class AuthFlow : Parcelable {

        object WELCOME : AuthFlow() {
            @JvmField
            val CREATOR: Parcelable.Creator<WELCOME> = object : Parcelable.Creator<WELCOME> {
                override fun createFromParcel(parcel: Parcel): WELCOME {
                    // Consumes the single int written by writeToParcel; the object carries no
                    // state, so the value is ignored.
                    parcel.readInt()
                    return WELCOME
                }

                override fun newArray(size: Int): Array<WELCOME?> {
                    return arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }
        }

        object HANDLE_CREATION : AuthFlow() {
            @JvmField
            val CREATOR: Parcelable.Creator<HANDLE_CREATION> = object : Parcelable.Creator<HANDLE_CREATION> {
                override fun createFromParcel(parcel: Parcel): HANDLE_CREATION {
                    parcel.readInt()
                    return HANDLE_CREATION
                }

                override fun newArray(size: Int): Array<HANDLE_CREATION?> {
                    return arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }
        }

        /**
         * The back-press behaviour and an optional upsell source are fixed when the destination is
         * built. In the parcel they become the enum name, then an int presence flag, then the
         * upsell name only when the flag is 1.
         */
        class LOGIN(val loginBackPressFlow: LoginBackPressFlow, val upsellSourceType: SdkAuthActivity.Companion.UpsellSourceType? = null) : AuthFlow() {

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<LOGIN> = object : Parcelable.Creator<LOGIN> {
                    override fun createFromParcel(parcel: Parcel): LOGIN {
                        // Reads the fields in the same order writeToParcel writes them. valueOf
                        // throws IllegalArgumentException when a stored name matches no enum
                        // constant.
                        return LOGIN(
                            LoginBackPressFlow.valueOf(parcel.readString()!!),
                            if (parcel.readInt() == 0) null else SdkAuthActivity.Companion.UpsellSourceType.valueOf(parcel.readString()!!)
                        )
                    }

                    override fun newArray(size: Int): Array<LOGIN?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(loginBackPressFlow.name)
                // For example, LOGIN(BACK_TO_FINISH, null) writes "BACK_TO_FINISH" then 0, while a
                // non-null source writes "BACK_TO_FINISH", 1 and then the source's name.
                if (upsellSourceType == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeString(upsellSourceType.name)
                }
            }
        }

        /**
         * Only the back-press behaviour is stored. It is parcelled as the enum name and restored
         * with valueOf.
         */
        class REGISTER(val registerBackPressFlow: RegisterBackPressFlow): AuthFlow() {

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<REGISTER> = object : Parcelable.Creator<REGISTER> {
                    override fun createFromParcel(parcel: Parcel): REGISTER {
                        return REGISTER(RegisterBackPressFlow.valueOf(parcel.readString()!!))
                    }

                    override fun newArray(size: Int): Array<REGISTER?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(registerBackPressFlow.name)
            }

        }

        object CONFIRM_TRIAL : AuthFlow() {
            @JvmField
            val CREATOR: Parcelable.Creator<CONFIRM_TRIAL> = object : Parcelable.Creator<CONFIRM_TRIAL> {
                override fun createFromParcel(parcel: Parcel): CONFIRM_TRIAL {
                    parcel.readInt()
                    return CONFIRM_TRIAL
                }

                override fun newArray(size: Int): Array<CONFIRM_TRIAL?> {
                    return arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }
        }

        object ACCOUNT_FOUND : AuthFlow() {
            @JvmField
            val CREATOR: Parcelable.Creator<ACCOUNT_FOUND> = object : Parcelable.Creator<ACCOUNT_FOUND> {
                override fun createFromParcel(parcel: Parcel): ACCOUNT_FOUND {
                    parcel.readInt()
                    return ACCOUNT_FOUND
                }

                override fun newArray(size: Int): Array<ACCOUNT_FOUND?> {
                    return arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }
        }

        object END_TRIAL : AuthFlow() {
            @JvmField
            val CREATOR: Parcelable.Creator<END_TRIAL> = object : Parcelable.Creator<END_TRIAL> {
                override fun createFromParcel(parcel: Parcel): END_TRIAL {
                    parcel.readInt()
                    return END_TRIAL
                }

                override fun newArray(size: Int): Array<END_TRIAL?> {
                    return arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }
        }

        object PROFILES_GATE : AuthFlow() {
            @JvmField
            val CREATOR: Parcelable.Creator<PROFILES_GATE> = object : Parcelable.Creator<PROFILES_GATE> {
                override fun createFromParcel(parcel: Parcel): PROFILES_GATE {
                    parcel.readInt()
                    return PROFILES_GATE
                }

                override fun newArray(size: Int): Array<PROFILES_GATE?> {
                    return arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }
        }

        /**
         * Unlike in LOGIN, the upsell source is required here, so it is parcelled as a bare name
         * with no presence flag.
         */
        class SIGN_UP(val upsellSourceType: SdkAuthActivity.Companion.UpsellSourceType): AuthFlow() {

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<SIGN_UP> = object : Parcelable.Creator<SIGN_UP> {
                    override fun createFromParcel(parcel: Parcel): SIGN_UP {
                        return SIGN_UP(SdkAuthActivity.Companion.UpsellSourceType.valueOf(parcel.readString()!!))
                    }

                    override fun newArray(size: Int): Array<SIGN_UP?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(upsellSourceType.name)
            }
        }

        /**
         * As a data class, two instances with the same url are equal. The url may be null;
         * Parcel.writeString and readString carry a null through unchanged.
         */
        data class WEB_BROWSER @JvmOverloads constructor(val url: String? = null) : AuthFlow() {

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<WEB_BROWSER> = object : Parcelable.Creator<WEB_BROWSER> {
                    override fun createFromParcel(parcel: Parcel): WEB_BROWSER {
                        return WEB_BROWSER(parcel.readString())
                    }

                    override fun newArray(size: Int): Array<WEB_BROWSER?> {
                        return arrayOfNulls(size)
                    }
                }

            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(url)
            }
        }
    }

    /**
     * These are one-shot instructions delivered through navigateTo. The error events also carry
     * the AuthFlow the error is reported against.
     */
    sealed class Event {
        // navigate to destination
        data class NavigateTo(val destination: AuthFlow) : Event()

        data class ShowError(val status: Status, val destination: AuthFlow) : Event()

        data class ShowServerError(val title: String?, val message: String?, val errorCode: String?, val destination: AuthFlow) : Event()

        /**
         * emailToPass and pwdToPass are filled only by handleRegisterSubmitResponse, in its
         * "ACCOUNT_ALREADY_EXISTS" branch.
         */
        data class ShowServerErrorWithChoice(
            val title: String?, val message: String?,
            val errorCode: String?, val dismissAction: String?,
            val secondaryAction: String?, val emailToPass: String?, val pwdToPass: String?,
            val destination: AuthFlow
        ) : Event()
        // Dismiss
        object FinishWithSuccess : Event()

        object ShowLoading : Event()

        data class ShowPinDialog(val profile: UserProfile) : Event()
    }

    companion object

    /**
     * Resolved on first use and then cached. It is null when the platform or its configuration
     * agent is absent. enableRegistration comes out false when this is null.
     */
    private val putMetricAgent: ConfigurationAgent? by lazy {
        NetflixPlatformProvider.netflixPlatformProperty?.getAgentRegistry()?.getAgent(ConfigurationAgent::class.java)
    }

    /**
     * Turns SignupFlowState into the JSON string kept in savedStateHandle, and back again in
     * loadFlowState.
     */
    @VisibleForTesting
    internal val gson = Gson()

    /**
     * Created with no replay and no extra buffer. emit suspends until every current collector has
     * taken the event, and an event emitted while nothing collects is dropped.
     */
    private val navigateEvents = MutableSharedFlow<Event>()

    /**
     * Written only by handleResponse, which removes kids profiles first.
     */
    @VisibleForTesting
    internal val profilesData: MutableLiveData<List<UserProfile>> = MutableLiveData()

    val profiles: LiveData<List<UserProfile>> = profilesData

    /**
     * Assigned only when fetchLoginConfig succeeds; a failure keeps the previous value.
     */
    @VisibleForTesting
    internal val countriesData: MutableLiveData<List<AuthRepository.Country>> = MutableLiveData()
    val countries: LiveData<List<AuthRepository.Country>> = countriesData

    /**
     * Updated with postValue in handleCountryCodeSelected, so the update may come from any thread.
     */
    private val currentCountryCodeData: MutableLiveData<PhoneCode> = MutableLiveData()
    val currentCountryCode: LiveData<PhoneCode> = currentCountryCodeData

    val navigateTo: SharedFlow<Event> = navigateEvents

    /**
     * Filled once from init, and only when the registration config fetch returns Success.
     */
    @VisibleForTesting
    internal val registrationConfigData: MutableLiveData<NgpRegistrationConfigurationMutation.Data> = MutableLiveData()
    val registrationConfig: LiveData<NgpRegistrationConfigurationMutation.Data> = registrationConfigData

    /**
     * Every LOGIN destination built later takes this value. It changes only in
     * populateAuthFlowStatus (upsell entries) and in handleLoginFromWelcomeGuest, and it is never
     * reset to NONE.
     */
    private var loginBackPressFlow: LoginBackPressFlow = LoginBackPressFlow.NONE

    /**
     * Becomes BACK_TO_FINISH only when populateAuthFlowStatus enters through goToUpsellRegister;
     * otherwise REGISTER destinations go back to login.
     */
    private var registerBackPressFlow: RegisterBackPressFlow = RegisterBackPressFlow.BACK_TO_LOGIN

    /**
     * Computed once, on first access, so a later change in the trial status is not seen by this
     * instance. It is false when the agent is missing.
     */
    val enableRegistration: Boolean by lazy { putMetricAgent?.getGameTrialStatus() == NGP_GameTrialStatus.ACTIVE }

    /**
     * Evaluated on every read, but both of its inputs are lazily cached.
     */
    val enableRegistrationInLoginFlow: Boolean get() = enableRegistration && !isGuestModeEnabled

    /** The device auth agent offers no ESN yet, so this stays null. */
    val esn: String? = null

    /** The configuration agent has no OAuth2 login switch yet, so this is false. */
    val isOAuth2LoginEnabled: Boolean = false

    /** The configuration agent has no guest mode switch yet, so this is false. */
    val isGuestModeEnabled: Boolean = false

    /**
     * Set before login and signup requests and cleared at the end of handleLoginResponse and
     * handleRegisterResponse. It is atomic because the logged-in collector reads it on
     * ioDispatcher while other coroutines write it.
     */
    private val isBusy = AtomicBoolean(false)

    init {
        // The countries fetch and the two coroutines below run concurrently, so their results may
        // arrive in any order.
        fetchLoginConfig()
        // A failed fetch leaves registrationConfig unset; the data is published only on the main
        // dispatcher.
        viewModelScope.launch(ioDispatcher + SystemMetricsLogger.diff()) {
            val registrationConfigResult = repository.fetchRegistrationConfig()
            withContext(mainDispatcher) {
                if (registrationConfigResult is AuthRepository.FetchRegistrationConfigResult.Success) {
                    registrationConfigData.value = registrationConfigResult.data
                }
            }
        }
        // flowOn(Dispatchers.Main) moves only the upstream repository flow to the main thread; the
        // collector still runs on ioDispatcher. distinctUntilChanged collapses repeats, so the
        // sequence true, true, false, true leads to at most two PROFILES_GATE navigations. A false
        // value is never acted on.
        viewModelScope.launch(ioDispatcher + SystemMetricsLogger.diff()) {
            repository.loggedInsStatusFlow().flowOn(Dispatchers.Main).distinctUntilChanged().collect { loggedIn ->
                // a login or registration in progress handles its own navigation
                if (loggedIn && !isBusy.get()) {
                    emitEvent(Event.NavigateTo(AuthFlow.PROFILES_GATE))
                    savedStateHandle["KEY_STATE_AUTH_FLOW"] = AuthFlow.PROFILES_GATE
                }
            }
        }
    }

    /**
     * Parses the stored JSON on every call, so each of orderConfirm, returningAccount and flowKey
     * re-reads and re-parses it. It returns null when nothing has been stored yet.
     */
    private fun loadFlowState(): SignupFlowState? {
        val json = savedStateHandle.get<String?>("KEY_STATE_FLOW_STATE")
        return json?.let { gson.fromJson(json, SignupFlowState::class.java) }
    }

    /**
     * Chooses the first screen for a new or recreated activity. The branches are checked in the
     * order goToProfileGate, sign-in upsell, sign-up upsell, upsell register, confirm trial. The
     * first one that matches acts and returns, so these entry points run even when a saved screen
     * exists. Only when none matches does the saved AuthFlow matter, and only when that is absent
     * too is a start screen picked.
     */
    fun populateAuthFlowStatus(
        context: Context,
        goToProfileGate: Boolean,
        upsellSignInSourceType: SdkAuthActivity.Companion.UpsellSourceType?,
        upsellSignUpSourceType: SdkAuthActivity.Companion.UpsellSourceType?,
        goToUpsellRegister: Boolean,
        goToConfirmTrial: Boolean
    ) {
        Log.debug("SdkAuthViewModel", "populateAuthFlowStatus goToProfileGate: $goToProfileGate, upsellSignInSourceType: $upsellSignInSourceType, upsellSignUpSourceType: $upsellSignUpSourceType, goToUpsellRegister: $goToUpsellRegister, goToConfirmTrial: $goToConfirmTrial, savedStateHandle: $savedStateHandle")
        // Counts the flags that are set. For example, goToProfileGate = true together with a
        // non-null upsellSignInSourceType gives 2, which trips the check below.
        val exclusiveFlags = listOf(
            goToProfileGate,
            upsellSignInSourceType != null,
            upsellSignUpSourceType != null,
            goToUpsellRegister,
            goToConfirmTrial
        ).count { it }

        if (exclusiveFlags > 1) {
            // In a debug build the conflict throws. Otherwise it is only
            // logged, and the when below still takes the earliest matching branch.
            if (Log.isDebug()) {
                throw IllegalArgumentException("Only one of the boolean flags should be true.")
            } else {
                Log.e("SdkAuthViewModel", "Only one of the boolean flags should be true.")
            }
        }
        when {
            goToProfileGate -> {
                emitEvent(Event.NavigateTo(AuthFlow.PROFILES_GATE))
                savedStateHandle["KEY_STATE_AUTH_FLOW"] = AuthFlow.PROFILES_GATE
                return
            }
            upsellSignInSourceType != null -> {
                // Set before handleLogin so the LOGIN destination it builds carries
                // BACK_TO_FINISH, which makes back finish the flow through handleLoginBack.
                loginBackPressFlow = LoginBackPressFlow.BACK_TO_FINISH
                // navigate to login
                handleLogin(upsellSignInSourceType)
                return
            }
            upsellSignUpSourceType != null -> {
                // The field stays set afterwards, so any later LOGIN reached from sign-up also
                // carries BACK_TO_FINISH.
                loginBackPressFlow = LoginBackPressFlow.BACK_TO_FINISH
                // navigate to sign up
                handleSignUp(upsellSignUpSourceType)
                return
            }
            goToUpsellRegister -> {
                registerBackPressFlow = RegisterBackPressFlow.BACK_TO_FINISH
                // navigate to upsell register
                handleTrial()
                return
            }
            goToConfirmTrial -> {
                // Resumes from the last stored signup state. When none is stored, nothing is
                // emitted and the saved screen is not consulted.
                val flowState = repository.fetchLastSignupFlowState()
                Log.debug("SdkAuthViewModel", "goToConfirmTrial is true, flowState: $flowState")
                if (flowState != null) {
                    // Sends the stored state through the same routing used after a live signup
                    // response, with a fixed status constant in place of a repository result.
                    handleRegisterResponse(
                        CommonStatus.OK, flowState
                    )
                }
                return
            }
        }
        // if the saved state handle already has a value, thats the screen we should open again
        val savedStateFlow = savedStateHandle.get<AuthFlow?>("KEY_STATE_AUTH_FLOW")
        // When a saved value exists, no event is emitted here.
        if (savedStateFlow == null) {
            // only if there is no value in the saved state handle, then we use the default/initial screens
            val flowState = repository.fetchLastSignupFlowState()
            if (flowState != null) {
                handleRegisterResponse(
                    CommonStatus.OK, flowState
                )
            } else {
                // isEndOfTrial is checked only on this fresh-start path. handleTrialOverContinue
                // later reports acceptance through endOfTrialAccepted.
                val initialScreen = if (repository.isEndOfTrial(context)) AuthFlow.END_TRIAL else AuthFlow.WELCOME
                emitEvent(Event.NavigateTo(initialScreen))
                savedStateHandle["KEY_STATE_AUTH_FLOW"] = initialScreen
            }
        }
    }

    /**
     * Builds the destination from the current loginBackPressFlow, so what back does on the login
     * screen depends on how the flow was entered. emitEvent only launches a coroutine, so the
     * saved screen is normally written before the event reaches collectors.
     */
    fun handleLogin(upsellSourceType: SdkAuthActivity.Companion.UpsellSourceType? = null) {
        emitEvent(Event.NavigateTo(AuthFlow.LOGIN(loginBackPressFlow, upsellSourceType)))
        savedStateHandle["KEY_STATE_AUTH_FLOW"] = AuthFlow.LOGIN(loginBackPressFlow, upsellSourceType)
    }

    /**
     * Records BACK_TO_WELCOME_GUEST so that handleLoginBack returns to WELCOME. The value also
     * sticks for every LOGIN destination built later.
     */
    fun handleLoginFromWelcomeGuest() {
        loginBackPressFlow = LoginBackPressFlow.BACK_TO_WELCOME_GUEST
        emitEvent(Event.NavigateTo(AuthFlow.LOGIN(loginBackPressFlow)))
        savedStateHandle["KEY_STATE_AUTH_FLOW"] = AuthFlow.LOGIN(loginBackPressFlow)
    }

    /**
     * The parameter shadows the field: routing uses the value carried by the screen's LOGIN
     * destination. NONE and BACK_TO_DISMISS emit nothing and leave the saved screen unchanged.
     */
    fun handleLoginBack(loginBackPressFlow: LoginBackPressFlow) {
        when (loginBackPressFlow) {
            LoginBackPressFlow.NONE -> return
            LoginBackPressFlow.BACK_TO_DISMISS -> return
            LoginBackPressFlow.BACK_TO_WELCOME_GUEST -> {
                emitEvent(Event.NavigateTo(AuthFlow.WELCOME))
                savedStateHandle["KEY_STATE_AUTH_FLOW"] = AuthFlow.WELCOME
                return
            }

            LoginBackPressFlow.BACK_TO_FINISH -> {
                emitEvent(Event.FinishWithSuccess)
                // With the saved screen cleared, a later populateAuthFlowStatus call with no flags
                // starts over from the stored signup state or the start screen.
                savedStateHandle["KEY_STATE_AUTH_FLOW"] = null
                return
            }
        }
    }

    /**
     * BACK_TO_LOGIN rebuilds LOGIN from the current loginBackPressFlow field, not from whatever
     * the earlier login screen carried.
     */
    fun handleRegisterBack(registerBackPressFlow: RegisterBackPressFlow) {
        when (registerBackPressFlow) {
            RegisterBackPressFlow.BACK_TO_LOGIN -> {
                emitEvent(Event.NavigateTo(AuthFlow.LOGIN(loginBackPressFlow)))
                savedStateHandle["KEY_STATE_AUTH_FLOW"] = AuthFlow.LOGIN(loginBackPressFlow)
                return
            }
            RegisterBackPressFlow.BACK_TO_FINISH -> {
                emitEvent(Event.FinishWithSuccess)
                savedStateHandle["KEY_STATE_AUTH_FLOW"] = null
                return
            }
        }

    }


    /**
     * Uses the current registerBackPressFlow, which is BACK_TO_FINISH only after the
     * goToUpsellRegister entry.
     */
    fun handleTrial() {
        emitEvent(Event.NavigateTo(AuthFlow.REGISTER(registerBackPressFlow)))
        savedStateHandle["KEY_STATE_AUTH_FLOW"] = AuthFlow.REGISTER(registerBackPressFlow)
    }

    fun handleSignUp(upsellSignUpSourceType: SdkAuthActivity.Companion.UpsellSourceType) {
        emitEvent(Event.NavigateTo(AuthFlow.SIGN_UP(upsellSignUpSourceType)))
        savedStateHandle["KEY_STATE_AUTH_FLOW"] = AuthFlow.SIGN_UP(upsellSignUpSourceType)
    }

    /**
     * Raises isBusy so the logged-in observer does not navigate while this response is pending.
     * handleRegisterResponse then runs directly on the IO coroutine and clears the flag at its
     * end.
     */
    fun handleConfirmTrial(flowKey: String, fields: NGPSignupAccountConfirmInputFields) {
        isBusy.set(true)
        viewModelScope.launch(ioDispatcher + SystemMetricsLogger.diff()) {
            val registeredResult = repository.signupAccountConfirm(flowKey, fields)
            handleRegisterResponse(registeredResult.status, registeredResult.flowState)
        }
    }

    fun handleAccountFound() {
        TODO("handle account found")
    }

    /**
     * Follows the same busy and response pattern as handleConfirmTrial, using the
     * returning-account continue call.
     */
    fun handleConfirmAccountFound(flowKey: String) {
        isBusy.set(true)
        viewModelScope.launch(ioDispatcher + SystemMetricsLogger.diff()) {
            val registerContinueResult = repository.signupReturningAccountContinue(flowKey)
            handleRegisterResponse(registerContinueResult.status, registerContinueResult.flowState)
        }
    }

    /**
     * A null url is kept as it is inside WEB_BROWSER. handleTerms produces an identical
     * destination.
     */
    fun handlePrivacy(url: String?) {
        emitEvent(Event.NavigateTo(AuthFlow.WEB_BROWSER(url)))
        savedStateHandle["KEY_STATE_AUTH_FLOW"] = AuthFlow.WEB_BROWSER(url)
    }

    fun handleTerms(url: String?) {
        emitEvent(Event.NavigateTo(AuthFlow.WEB_BROWSER(url)))
        savedStateHandle["KEY_STATE_AUTH_FLOW"] = AuthFlow.WEB_BROWSER(url)
    }

    /**
     * Hands the repository the application context instead of the given context, then shows LOGIN
     * with the current back-press behaviour.
     */
    fun handleTrialOverContinue(context: Context) {
        repository.endOfTrialAccepted(context.applicationContext)
        emitEvent(Event.NavigateTo(AuthFlow.LOGIN(loginBackPressFlow)))
        savedStateHandle["KEY_STATE_AUTH_FLOW"] = AuthFlow.LOGIN(loginBackPressFlow)
    }

    /**
     * Clears the saved screen synchronously, before the logout coroutine runs, so a restore during
     * logout falls back to the default screens. No event is emitted, and the logged-out status
     * that may follow is ignored by the init observer, which reacts only to true.
     */
    fun handleSignOut() {
        savedStateHandle["KEY_STATE_AUTH_FLOW"] = null
        viewModelScope.launch(ioDispatcher + SystemMetricsLogger.diff()) {
            repository.logout()
        }
    }

    /**
     * The response is handled on mainDispatcher, where handleLoginResponse clears isBusy.
     */
    fun login(params: LoginParams) {
        isBusy.set(true)
        viewModelScope.launch(ioDispatcher + SystemMetricsLogger.diff()) {
            val result = repository.login(params)
            withContext(mainDispatcher) {
                handleLoginResponse(result.status, result.flowState)
            }
        }
    }

    /**
     * The submitted fields are passed on so the account-exists branch can put the entered email
     * and password into the error event.
     */
    fun register(flowKey: String, fields: NGPSignupRegistrationInputFields) {
        isBusy.set(true)
        viewModelScope.launch(ioDispatcher + SystemMetricsLogger.diff()) {
            val result = repository.signupRegistrationSubmit(flowKey, fields)
            withContext(mainDispatcher) {
                handleRegisterSubmitResponse(result.status, result.inputFields, result.flowState)
            }
        }
    }

    /**
     * Stores flowState first so the property getters see the latest response. A failed status that
     * still carries the mode read as returningAccount goes to ACCOUNT_FOUND instead of showing the
     * generic error.
     */
    @VisibleForTesting
    fun handleLoginResponse(status: Status, flowState: SignupFlowState?) {
        savedStateHandle["KEY_STATE_FLOW_STATE"] = gson.toJson(flowState)
        if (!status.isSucceeded) {
            val returningAccount = flowState?.mode?.fields?.onNGPSignupReturningAccountMode
            if (returningAccount != null) {
                emitEvent(Event.NavigateTo(AuthFlow.ACCOUNT_FOUND))
                savedStateHandle["KEY_STATE_AUTH_FLOW"] = AuthFlow.ACCOUNT_FOUND
                isBusy.set(false)
                return
            }
        }
        if (status.isSucceeded) {
            // With a successful status, a non-null leaderboard (error) section is shown as a server error
            // against REGISTER. A null at any step of the getter chains leaves that field null.
            if (flowState?.leaderboard != null) {
                val title = flowState.leaderboard.details?.validity?.detail?.diff()
                val message = flowState.leaderboard.details?.tagged?.source?.diff()
                val button = flowState.leaderboard.details?.label
                //there are errors to deal with, passed to screens
                emitEvent(Event.ShowServerError(title, message, button, AuthFlow.REGISTER(registerBackPressFlow)))
            } else {
                // success handling
                val returningAccount = flowState?.mode?.fields?.onNGPSignupReturningAccountMode
                // Example: a successful status with no leaderboard section and no returning-account mode
                // routes to PROFILES_GATE.
                if (returningAccount != null) {
                    emitEvent(Event.NavigateTo(AuthFlow.ACCOUNT_FOUND))
                    savedStateHandle["KEY_STATE_AUTH_FLOW"] = AuthFlow.ACCOUNT_FOUND
                } else {
                    // goes to profile select gate screen
                    emitEvent(Event.NavigateTo(AuthFlow.PROFILES_GATE))
                    savedStateHandle["KEY_STATE_AUTH_FLOW"] = AuthFlow.PROFILES_GATE
                }
            }
        } else {
            // Any failure that did not return above is reported against LOGIN, built from the
            // current loginBackPressFlow.
            Log.debug("SdkAuthViewModel", "nf_login handleLoginResponse flowState: $flowState")
            // show generic server error
            emitEvent(Event.ShowError(status, AuthFlow.LOGIN(loginBackPressFlow)))
        }

        // Clearing the flag lets the init observer react again to logged-in changes.
        isBusy.set(false)
    }

    /**
     * Routes a signup response by checking its modes in a fixed priority, where the first non-null
     * one wins: errors go to REGISTER, order-confirm only logs, the membership-active mode goes to
     * PROFILES_GATE, the returning-account mode goes to ACCOUNT_FOUND, and account-confirm goes to
     * CONFIRM_TRIAL. It is called both from IO coroutines and from the main thread; emitEvent
     * relaunches every event onto mainDispatcher.
     */
    @VisibleForTesting
    internal fun handleRegisterResponse(status: Status?, flowState: SignupFlowState?) {
        savedStateHandle["KEY_STATE_FLOW_STATE"] = gson.toJson(flowState)
        // A null status, or an unsuccessful one, falls to the error branch at the
        // bottom.
        if (status != null && status.isSucceeded) {
            val errors = flowState?.mode?.fields?.onNGPSignupRegistrationMode
            if (errors != null) {
                //there are errors to deal with, end and passed to screens
                emitEvent(Event.NavigateTo(AuthFlow.REGISTER(registerBackPressFlow)))
                savedStateHandle["KEY_STATE_AUTH_FLOW"] = AuthFlow.REGISTER(registerBackPressFlow)
            } else {
                val orderConfirm = flowState?.mode?.fields?.onNGPSignupOrderConfirmMode
                // No navigation happens on this branch; the current screen stays as it is.
                if (orderConfirm != null) {
                    // should never happen, we would do nothing and let screen handle it
                    Log.e("SdkAuthViewModel", "handleRegisterResponse: onNGPSignupOrderConfirmMode not null, should never happen")
                } else {
                    val returningAccount = flowState?.mode?.fields?.onNGPSignupMembershipActiveMode
                    if (returningAccount != null) {
                        emitEvent(Event.NavigateTo(AuthFlow.PROFILES_GATE))
                        savedStateHandle["KEY_STATE_AUTH_FLOW"] = AuthFlow.PROFILES_GATE
                    } else {
                        val accountFound = flowState?.mode?.fields?.onNGPSignupReturningAccountMode
                        if (accountFound != null) {
                            emitEvent(Event.NavigateTo(AuthFlow.ACCOUNT_FOUND))
                            savedStateHandle["KEY_STATE_AUTH_FLOW"] = AuthFlow.ACCOUNT_FOUND
                        } else {
                            // Example: a state whose errors, order-confirm, membership-active and returning-account modes
                            // are all null but whose account-confirm mode is set lands on
                            // CONFIRM_TRIAL.
                            val confirmTrial = flowState?.mode?.fields?.onNGPSignupAccountConfirmMode
                            if (confirmTrial != null) {
                                emitEvent(Event.NavigateTo(AuthFlow.CONFIRM_TRIAL))
                                savedStateHandle["KEY_STATE_AUTH_FLOW"] = AuthFlow.CONFIRM_TRIAL
                            } else {
                                // should never happen
                                val confirmationEmailSent = flowState?.mode?.name
                                //no handling given to this case, placeholder
                                Log.e("SdkAuthViewModel", "handleRegisterResponse: $confirmationEmailSent, should never happen")
                            }
                        }
                    }
                }
            }
        } else {
            // Show error
            emitEvent(Event.ShowError(status!!, AuthFlow.REGISTER(registerBackPressFlow)))
        }
        // No branch above returns early, so every path reaches this line, the logging-only ones
        // included.
        isBusy.set(false)
    }

    /**
     * A non-null leaderboard (error) section is reported directly as an error event against REGISTER. Only when
     * it is null does routing fall through to handleRegisterResponse.
     */
    internal fun handleRegisterSubmitResponse(status: Status?, fields: NGPSignupRegistrationInputFields, flowState: SignupFlowState?) {
        savedStateHandle["KEY_STATE_FLOW_STATE"] = gson.toJson(flowState)
        if (flowState?.leaderboard != null) {
            val errorType = flowState.leaderboard.option.value
            // The comparison ignores case, and a null errorType does not match because of the
            // comparison with true.
            if (errorType?.equals("ACCOUNT_ALREADY_EXISTS", ignoreCase = true) == true) {
                val title = flowState.leaderboard.details?.validity?.detail?.diff()
                val message = flowState.leaderboard.details?.tagged?.source?.diff()
                // Here the error code is a fixed library value, not the code from the response as
                // in the generic branch below.
                val errorCode = com.netflix.nfgsdk.internal.graphql.data.type.LeaderboardOption.ACCOUNT_ALREADY_EXISTS.name
                val dismissAction = flowState.leaderboard.details?.metrics?.described?.extra?.diff()
                val secondaryAction = flowState.leaderboard.details?.wrapper?.named?.value?.diff()
                // the entered credentials are handed on so the user can sign in with the existing account
                emitEvent(
                    Event.ShowServerErrorWithChoice(
                        title, message, errorCode, dismissAction, secondaryAction,
                        fields.email.getOrNull(), fields.password.getOrNull(),
                        AuthFlow.REGISTER(registerBackPressFlow)
                    )
                )
                isBusy.set(false)
                return
            }
            // Any other rejection becomes a plain server error built from the same title and
            // message chains.
            val title = flowState.leaderboard.details?.validity?.detail?.diff()
            val message = flowState.leaderboard.details?.tagged?.source?.diff()
            val errorCode = flowState.leaderboard.details?.label
            emitEvent(Event.ShowServerError(title, message, errorCode, AuthFlow.REGISTER(registerBackPressFlow)))
            isBusy.set(false)
            return
        }
        handleRegisterResponse(status, flowState)
    }

    /**
     * A failed status becomes an error; a successful one publishes the list.
     * For example, three profiles of which one is a kids profile publish two.
     */
    private fun handleResponse(status: Status, profiles: List<UserProfile>) {
        if (!status.isSucceeded) {
            emitEvent(Event.ShowError(status, AuthFlow.PROFILES_GATE))
            return
        }
        // kids profiles are not offered here
        profilesData.postValue(profiles.filter { !it.isKidsProfile() })
    }

    /**
     * A successful refresh ends the flow with FinishWithSuccess; otherwise the error is reported
     * against PROFILES_GATE.
     */
    internal fun handleRefreshProfilesResponse(status: Status) {
        if (status.isSucceeded) {
            emitEvent(Event.FinishWithSuccess)
            return
        }
        emitEvent(Event.ShowError(status, AuthFlow.PROFILES_GATE))
    }

    /**
     * The result reaches profiles through handleResponse on the main dispatcher.
     */
    fun fetchProfilesList() {
        viewModelScope.launch(ioDispatcher + SystemMetricsLogger.diff()) {
            val profilesResult = repository.getProfilesList()
            withContext(mainDispatcher) {
                handleResponse(profilesResult.status, profilesResult.profiles)
            }
        }
    }

    fun refreshProfilesList() {
        viewModelScope.launch(ioDispatcher + SystemMetricsLogger.diff()) {
            val refreshResult = repository.refreshProfiles()
            withContext(mainDispatcher) {
                handleRefreshProfilesResponse(refreshResult)
            }
        }
    }

    /**
     * The callback runs on mainDispatcher. It is not called if viewModelScope is cancelled before
     * the repository returns.
     */
    fun isProfileReadyToUse(callback: (Boolean) -> Unit) {
        viewModelScope.launch(ioDispatcher + SystemMetricsLogger.diff()) {
            val ready = repository.isProfileReadyToUse()
            withContext(mainDispatcher) {
                callback(ready)
            }
        }
    }

    /**
     * Also called from init. Each successful call replaces countries, and a failure changes
     * nothing.
     */
    @VisibleForTesting
    fun fetchLoginConfig() {
        viewModelScope.launch(ioDispatcher + SystemMetricsLogger.diff()) {
            val result = repository.fetchLoginConfig()
            withContext(mainDispatcher) {
                if (result is AuthRepository.FetchLoginConfigResult.Success) {
                    countriesData.value = result.countries
                }
            }
        }
    }

    /**
     * postValue can be called off the main thread; when several posts arrive before the main
     * thread runs, only the last one is delivered.
     */
    fun handleCountryCodeSelected(code: PhoneCode) {
        currentCountryCodeData.postValue(code)
    }

    /**
     * Reads the same account-confirm mode that handleRegisterResponse routes to CONFIRM_TRIAL. It is
     * null when the last stored response had no flow state.
     */
    val orderConfirm: ModeFields.OnNGPSignupAccountConfirmMode?
        get() = loadFlowState()?.mode?.fields?.onNGPSignupAccountConfirmMode

    /**
     * Uses the same returning-account mode that handleLoginResponse checks before going to ACCOUNT_FOUND.
     */
    val returningAccount: ModeFields.OnNGPSignupReturningAccountMode?
        get() = loadFlowState()?.mode?.fields?.onNGPSignupReturningAccountMode

    /**
     * Null until one of the response handlers has stored a flow state.
     */
    val flowKey: String?
        get() = loadFlowState()?.id

    /**
     * Launching instead of emitting directly lets non-suspending code on any thread send events.
     * Each event runs in its own coroutine on mainDispatcher. If nothing is collecting navigateTo
     * when that coroutine runs, the event is lost.
     */
    @VisibleForTesting
    internal fun emitEvent(event: Event) {
        viewModelScope.launch(mainDispatcher + SystemMetricsLogger.diff()) {
            navigateEvents.emit(event)
        }
    }

    fun getCurrentAppLocale(context: Context): UserLocale = UserLocaleProvider.forContext(context).current()

    fun shouldShowAccountTransfer(): Boolean {
        return repository.shouldShowAccountTransfer()
    }

}
