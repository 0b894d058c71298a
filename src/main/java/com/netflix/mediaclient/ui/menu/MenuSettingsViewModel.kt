package com.netflix.mediaclient.ui.menu

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.netflix.games.progression.achievements.AchievementsConfig
import com.netflix.games.progression.achievements.uiInfra.api.AchievementsRepo
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import com.netflix.games.social.SocialConfig
import com.netflix.games.social.ui.SocialFeatureFlags
import com.netflix.games.social.ui.SocialRepo
import com.netflix.games.social.ui.models.OnlineVisibilitySetting
import com.netflix.games.social.ui.models.OnlineVisibilitySettingWrapper
import com.netflix.mediaclient.LogTag
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserType
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.SingleLiveEvent
import com.netflix.mediaclient.ui.auth.AuthRepository
import com.netflix.mediaclient.ui.common.compose.BaseUiEvent
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import com.netflix.mediaclient.ui.menu.menu2.MenuUiEvent
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.mediaclient.util.isConnectedOrConnecting
import com.netflix.nfgsdk.internal.graphql.data.NgpAccountUpgradeMutation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

/**
 * Menu screen state holder. It loads profiles, social, achievement, logo, about-game and user-type
 * data from the injected repositories on ioDispatcher. It exposes that data as LiveData and
 * StateFlow. It turns UI clicks into one-shot Event values on navigateTo.
 */
class MenuSettingsViewModel(
    private val menuRepository: MenuRepository,
    private val authRepository: AuthRepository,
    private val achievementsRepo: AchievementsRepo,
    private val socialRepo: SocialRepo,
    private val application: Application,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main
) : AndroidViewModel(application) {
    /**
     * One-shot commands for the hosting screen, all delivered through navigateTo; most are plain
     * navigation targets, a few report loading or errors.
     */
    sealed class Event {
        object Close : Event()
        object OpenProfileSelector : Event()
        object Loading : Event()
        object OpenAchievements : Event()
        object OpenFriends : Event()
        object OpenAccountSetting : Event()
        object OpenGameHandle : Event()
        object OpenBlockedPlayers : Event()
        object OpenCommunityGuidelines : Event()
        object OpenHelp : Event()
        object OpenOnlineVisibility : Event()
        object OpenUpsellSignIn : Event()
        object OpenUpsellSignUp : Event()
        object OpenUpsellRegister : Event()
        object SignOut : Event()
        /**
         * Built only by handleLogoutResponse from a failed logout status and the repository's
         * error message, which may be null.
         */
        data class ShowLogoutError(val status: Status, val message: String?) : Event()
        object ShowRefreshProfilesError : Event()
    }

    companion object : LogTag("MenuSettingsViewModel")

    /**
     * Read once at construction to seed gameLogoFlow, so the screen can show the last persisted
     * logo before fetchGameLogo returns.
     */
    private val gameLogoUrl: String = PreferenceUtils.getString(
        application,
        "netflixGameLogoUrlForDiscoveryMenu",
        ""
    )
    /**
     * Every write uses postValue, so the event helpers can be called from any thread, including IO
     * coroutines.
     */
    val navigateTo = SingleLiveEvent<Event>()

    /**
     * Assigning a non-null profile starts the per-profile loads: online visibility and socials
     * when social is enabled, the achievement count when achievements are enabled, and always the
     * user type. Assigning null only clears the value and the flow.
     */
    var currentProfile: UserProfile? = null
        set(value) {
            field = value
            // Mirrors the field into the flow that drives invitesCount and availableFriendsCount,
            // so those counters switch with the profile.
            currentProfileFlow.value = value
            value?.apply {
                if (SocialConfig.isEnabled()) {
                    fetchOnlineVisibilitySetting()
                    fetchSocials()
                }
                if (AchievementsConfig.isEnabled()) {
                    fetchAchievementCount()
                }
                fetchUserType()
            }
        }
    private val currentProfileFlow = MutableStateFlow<UserProfile?>(null)
    val currentProfileState = currentProfileFlow.asStateFlow()

    /**
     * Kept in step with socialFeatureFlagsFlow; both are read from SocialConfig at construction
     * and rewritten together by fetchSocials.
     */
    private var socialFeatureFlags: SocialFeatureFlags = SocialConfig.getFeatureFlags()
    private val socialFeatureFlagsFlow = MutableStateFlow(SocialConfig.getFeatureFlags())
    val socialFeatureFlagsState = socialFeatureFlagsFlow.asStateFlow()
    private val profilesData = MutableLiveData<List<UserProfile>>()
    private val aboutGameData = MutableLiveData<MenuAboutGame>()
    private val achievementCountData = MutableLiveData<com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount>()
    /**
     * Starts true and turns false only in handleProfilesListResponse or through
     * setLoadingForCompose, so a close-required profile response leaves it true.
     */
    private val isLoadingFlow = MutableStateFlow(true)
    /**
     * Assumed true until onNetworkChange reports the real connectivity.
     */
    private val hasNetworkFlow = MutableStateFlow(true)
    private val onlineVisibilityFlow = MutableStateFlow<OnlineVisibilitySettingWrapper?>(null)
    internal val accountUpgradeConfigData = MutableLiveData<NgpAccountUpgradeMutation.Data>()

    /**
     * Built lazily, on first read. transformLatest cancels the previous invite observation
     * whenever the profile changes, and a null profile yields 0. WhileSubscribed(5_000) keeps the
     * upstream alive for five seconds after the last collector leaves, so brief recompositions do
     * not restart it.
     */
    val invitesCount: StateFlow<Int> by lazy {
        currentProfileState
            .transformLatest {
                it?.apply {
                    emitAll(socialRepo.observeIncomingRequestCount())
                } ?: emit(0)
            }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5_000),
                initialValue = 0
            )
    }
    /**
     * Same pattern as invitesCount, backed by the available-friends stream instead of invites.
     */
    val availableFriendsCount: StateFlow<Int> by lazy {
        currentProfileState
            .transformLatest {
                it?.apply {
                    emitAll(socialRepo.observeAvailableFriendsCount())
                } ?: emit(0)
            }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5_000),
                initialValue = 0
            )
    }

    private val gameLogoFlow = MutableStateFlow(gameLogoUrl)
    val gamesLogo = gameLogoFlow.asStateFlow()
    private val userTypeFlow = MutableStateFlow<UserType?>(null)
    /**
     * Routes menu and base UI events to the matching navigation helpers. Back and back-to-game
     * both close the menu. Retry-connectivity and close-error-dialog are accepted but change
     * nothing here.
     */
    val uiEventHandler = UiEventHandler { uiEvent ->
        when (uiEvent) {
            is MenuUiEvent -> when (uiEvent) {
                MenuUiEvent.MenuItemAchievementsClicked -> onAchievements()
                MenuUiEvent.MenuItemFriendsClicked -> openFriends()
                MenuUiEvent.OpenAccountSettings -> openAccountSetting()
                MenuUiEvent.OpenBlockedPlayers -> openBlockedPlayers()
                MenuUiEvent.OpenCommunityGuidelines -> openCommunityGuidelines()
                MenuUiEvent.OpenGameHandle -> openGameHandle()
                MenuUiEvent.OpenHelp -> openHelp()
                MenuUiEvent.OpenOnlineVisibility -> openOnlineVisibility()
                MenuUiEvent.OpenProfileSelector -> openProfileSelector()
                MenuUiEvent.SignOut -> openSignOut()
            }
            is BaseUiEvent -> when(uiEvent) {
                BaseUiEvent.NavigationBack -> navigateTo.postValue(Event.Close)
                BaseUiEvent.BackToGame -> navigateTo.postValue(Event.Close)
                BaseUiEvent.RetryConnectivity -> {}
                is BaseUiEvent.CloseErrorDialog -> {}
            }
        }
    }

    /**
     * Only a non-blank URL is persisted and published, so a blank or null result keeps the current
     * logo. The saved value becomes the starting logo the next time this model is built.
     */
    fun fetchGameLogo() {
        viewModelScope.launch(ioDispatcher) {
            val url = menuRepository.getLocalizedNetflixGamesLogo()
            if(!url.isNullOrBlank()) {
                PreferenceUtils.putString(
                    application,
                    "netflixGameLogoUrlForDiscoveryMenu",
                    url
                )
                gameLogoFlow.value = url
            }
        }
    }

    fun fetchAccountUpgradeConfig() {
        viewModelScope.launch(ioDispatcher) {
            val config = menuRepository.fetchAccountUpgradeConfig()
            // A failed fetch or a missing config keeps the config posted before.
            withContext(mainDispatcher) {
                MenuSettingsViewModelFetchAccountUpgradeConfig(config, this@MenuSettingsViewModel)()
            }
        }
    }

    /**
     * Collects for as long as the repository stream stays open. Each call launches a separate
     * collector in viewModelScope, and all of them end when the model is cleared.
     */
    fun fetchAchievementCount() {
        viewModelScope.launch(ioDispatcher) {
            achievementsRepo.achievementCount().collect {
                achievementCountData.postValue(it)
            }
        }
    }

    /**
     * Fetches on IO and then handles the result on main, so the currentProfile setter and the
     * LiveData updates run on the main thread.
     */
    fun fetchProfilesList() {
        viewModelScope.launch(ioDispatcher) {
            val result = menuRepository.getProfilesList()
            withContext(mainDispatcher) {
                handleProfilesListResponse(result.status, result.profiles, result.currentProfile)
            }
        }
    }

    private fun handleProfilesListResponse(
        status: Status,
        profiles: List<UserProfile>,
        profile: UserProfile?
    ) {
        // A close-required status closes the menu and returns early. Profiles, currentProfile and
        // the loading flag are left untouched in that case.
        if (CommonStatus.CLOSE_REQUIRED == status) {
            navigateTo.postValue(Event.Close)
            return
        }
        // Goes through the setter, so this assignment also kicks off the per-profile fetches.
        currentProfile = profile
        // Kids profiles are dropped from the selector list. For example, profiles A, B and a kids
        // profile K post as [A, B].
        profilesData.postValue(profiles.filter { !it.isKidsProfile() })
        isLoadingFlow.tryEmit(false)
    }

    val profiles: LiveData<List<UserProfile>> get() = profilesData
    val aboutGame: LiveData<MenuAboutGame> get() = aboutGameData
    val achievementCount: LiveData<AchievementCount> get() = achievementCountData

    // Failures while loading the ESN are swallowed; the info posted without it stays.
    private val exceptionHandler = CoroutineExceptionHandler { _, _ -> }

    /**
     * Fires the refresh without posting Loading; onNetworkChange uses this form directly. On
     * success it chains into fetchProfilesList, and on failure it posts ShowRefreshProfilesError.
     */
    fun refreshProfilesListAsync() {
        viewModelScope.launch(ioDispatcher) {
            val status = menuRepository.refreshProfiles()
            withContext(mainDispatcher) {
                handleRefreshProfilesResponse(status)
            }
        }
    }

    private fun handleRefreshProfilesResponse(status: Status) {
        if (status.isSucceeded()) {
            fetchProfilesList()
            return
        }
        navigateTo.postValue(Event.ShowRefreshProfilesError)
    }

    /**
     * Posts Loading right away so the UI can show progress while the refresh started above runs on
     * IO.
     */
    fun refreshProfilesList() {
        refreshProfilesListAsync()
        navigateTo.postValue(Event.Loading)
    }

    fun allowUpsellToRegisteredGuest() = menuRepository.isRegisteredGuestModeEnabled()

    fun allowSignUp() = menuRepository.isSignUpEnabled()

    /**
     * Publishes twice. The first post uses the values read synchronously here. Once getEsn
     * returns, the same values are republished together with the ESN.
     */
    fun fetchAboutGameInfo(context: Context) {
        val ngpVersion = menuRepository.getNgpUserVersion()
        val gameAppVersion = menuRepository.getGameAppVersion(context)
        val gameAppBuildVersion = menuRepository.getGameAppBuildVersion(context)
        val messagingInfo = menuRepository.getMessagingOnboardingInfo(context)
        aboutGameData.postValue(
            MenuAboutGame(
                esn = "",
                ngpVersion = ngpVersion,
                messagingOnboardingInfo = messagingInfo,
                appVersion = gameAppVersion,
                appBuildVersion = gameAppBuildVersion
            )
        )
        // The exception handler lets a failing getEsn end quietly instead of reaching the scope's
        // default handling.
        viewModelScope.launch(ioDispatcher + exceptionHandler) {
            val esn = menuRepository.getEsn()
            withContext(mainDispatcher) {
                aboutGameData.value =
                    MenuAboutGame(esn, ngpVersion, messagingInfo, gameAppVersion, gameAppBuildVersion)
            }
        }
    }

    /**
     * Emits up to two values: the cached setting first, for a fast display, then the backend
     * result. A null or unmapped backend value replaces the cached one with null.
     */
    fun fetchOnlineVisibilitySetting() {
        viewModelScope.launch(ioDispatcher) {
            //Load cached OVS
            onlineVisibilityFlow.value = socialRepo.currentOnlineVisibility().toOnlineVisibilitySettingWrapper()
            //Load backend OVS
            val result = socialRepo.fetchOnlineVisibility()
            // The result's data is cast to the enum type; a null data value flows through as null.
            val data = result.data as OnlineVisibilitySetting?
            onlineVisibilityFlow.value = data.toOnlineVisibilitySettingWrapper()
        }
    }

    val isLoading: StateFlow<Boolean> get() = isLoadingFlow
    val hasNetwork: StateFlow<Boolean> get() = hasNetworkFlow
    val onlineVisibilitySettingState
        get() = onlineVisibilityFlow.asStateFlow()
    /**
     * Only ONLY_FRIENDS and ONLY_YOU map to wrappers; every other value, including null, becomes
     * null. The friends-only case suspends to look up the current game title it displays.
     */
    private suspend fun OnlineVisibilitySetting?.toOnlineVisibilitySettingWrapper(): OnlineVisibilitySettingWrapper? {
        return when (this) {
            OnlineVisibilitySetting.ONLY_FRIENDS -> OnlineVisibilitySettingWrapper.OnlyFriends(
                menuRepository.getCurrentGameTitle()
            )
            OnlineVisibilitySetting.ONLY_YOU -> OnlineVisibilitySettingWrapper.OnlyYou
            else -> null
        }
    }

    fun fetchSocials() {
        viewModelScope.launch(ioDispatcher) {
            // The check is repeated inside the coroutine because fetchSocials is public and can be
            // called without the setter's guard.
            if (!SocialConfig.isEnabled())
                return@launch
            socialRepo.refreshSocials()
            // The flags are refreshed after the socials and then re-read from SocialConfig. The
            // flows therefore only see values that the refresh has stored.
            socialRepo.refreshFeatureFlags()
            socialFeatureFlags = SocialConfig.getFeatureFlags()
            socialFeatureFlagsFlow.value = socialFeatureFlags
        }
    }

    val accountUpgradeConfig: LiveData<NgpAccountUpgradeMutation.Data> get() = accountUpgradeConfigData

    /**
     * Releases the repository's resources when the model is destroyed. Coroutines in
     * viewModelScope are cancelled by the framework at the same time.
     */
    override fun onCleared() {
        super.onCleared()
        menuRepository.clear()
    }

    /**
     * Only a failed status produces an event; a successful logout posts nothing from here.
     */
    fun logout() {
        viewModelScope.launch(ioDispatcher) {
            val status = menuRepository.logout()
            withContext(mainDispatcher) {
                // The error message is the one the logout status carries.
                MenuSettingsViewModelLogout(this@MenuSettingsViewModel, status)()
            }
        }
    }

    internal fun handleLogoutResponse(status: Status, message: String?) {
        if (!status.isSucceeded()) {
            navigateTo.postValue(Event.ShowLogoutError(status, message))
        }
    }

    /**
     * Runs one of the callbacks on main after the token request returns: the success callback with
     * the token's URL, or the failure callback when the token has no URL.
     */
    fun fetchAutoLoginTokenAndOpenUrlInApp(fetchSuccessCallback: (String) -> Unit, fetchFailedCallback: () -> Unit) {
        viewModelScope.launch(ioDispatcher) {
            val autoLoginToken = menuRepository.createAutoLoginToken()
            withContext(mainDispatcher) {
                autoLoginToken.url?.let(fetchSuccessCallback) ?: fetchFailedCallback()
            }
        }
    }

    /**
     * A cold flow: every collection repeats the lookup on ioDispatcher and emits exactly one
     * value, which may be null.
     */
    fun getHelpUrl(): Flow<@JvmSuppressWildcards String?> = flow {
        emit(withContext(ioDispatcher) { menuRepository.getHelpUrl(application, "") })
    }

    /**
     * Starts out null until the first lookup completes; both the profile setter and
     * onNetworkChange re-run it.
     */
    fun fetchUserType() {
        viewModelScope.launch(ioDispatcher) {
            userTypeFlow.value = authRepository.getUserType()
        }
    }
    val userType get() = userTypeFlow.asStateFlow()

    // Events handler

    fun onContinueToPlay() = navigateTo.postValue(Event.Close)

    fun onAchievements() =
        navigateTo.postValue(Event.OpenAchievements)

    fun openFriends() =
        navigateTo.postValue(Event.OpenFriends)

    fun openGameHandle() =
        navigateTo.postValue(Event.OpenGameHandle)

    fun openSignOut() =
        navigateTo.postValue(Event.SignOut)

    fun openProfileSelector() =
        navigateTo.postValue(Event.OpenProfileSelector)

    fun openAccountSetting() =
        navigateTo.postValue(Event.OpenAccountSetting)

    fun openBlockedPlayers() =
        navigateTo.postValue(Event.OpenBlockedPlayers)

    fun openCommunityGuidelines() =
        navigateTo.postValue(Event.OpenCommunityGuidelines)

    fun openOnlineVisibility() =
        navigateTo.postValue(Event.OpenOnlineVisibility)

    fun openUpsellSignIn() =
        navigateTo.postValue(Event.OpenUpsellSignIn)

    fun openUpsellSignUp() =
        navigateTo.postValue(Event.OpenUpsellSignUp)

    fun openUpsellRegister() =
        navigateTo.postValue(Event.OpenUpsellRegister)

    fun openHelp() =
        navigateTo.postValue(Event.OpenHelp)

    /**
     * tryEmit on a MutableStateFlow never fails, so this always updates the loading state.
     */
    fun setLoadingForCompose(isLoading: Boolean) {
        isLoadingFlow.tryEmit(isLoading)
    }

    /**
     * Publishes connectivity first. Only when connected does it refresh the profiles and re-run
     * the same loads as the profile setter, under the same feature checks.
     */
    fun onNetworkChange(context: Context) {
        val isConnectedOrConnecting = context.isConnectedOrConnecting()
        hasNetworkFlow.tryEmit(isConnectedOrConnecting)
        if(isConnectedOrConnecting) {
            refreshProfilesListAsync()
            if (SocialConfig.isEnabled()) {
                fetchOnlineVisibilitySetting()
                fetchSocials()
            }
            if (AchievementsConfig.isEnabled()) {
                fetchAchievementCount()
            }
            fetchUserType()
        }
    }
}
