/*
 * Hosts the games discovery menu as a Compose screen. On view creation it builds two
 * activity-scoped view models and reads which menu variant to show from its arguments. It then
 * starts the profile, network, game-info, achievement and social fetches and wires menu action
 * events to a handler. The composed content picks a landscape or portrait layout from the current
 * configuration and a home or profile-gate screen from the variant, and user actions flow back
 * through an event handler into the view models. menuSettingsViewModel must be assigned before
 * menuActionHandler is first read, and a pause followed by a resume re-runs the profile and
 * network refresh.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding

import DiscoveryRepoProvider
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.netflix.games.discovery.cl.DiscoveryClImpl
import com.netflix.games.progression.achievements.AchievementsFeature
import com.netflix.games.progression.achievements.uiInfra.provider.AchievementsRepoProvider
import com.netflix.games.social.SocialFeature
import com.netflix.games.social.ui.provider.SocialRepoProvider
import com.netflix.hawkins.consumer.tokens.ColorTokens
import com.netflix.hawkins.consumer.tokens.resolver.resolveColor
import com.netflix.imageloader.ImageRepository
import com.netflix.imageloader.ProvideImageRepository
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.TaggedLogger
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixFragment
import com.netflix.mediaclient.ui.menu.MenuActionHandler
import com.netflix.mediaclient.ui.menu.MenuActivityCallbacks
import com.netflix.mediaclient.ui.menu.MenuCL
import com.netflix.mediaclient.ui.menu.MenuSettingType
import com.netflix.mediaclient.ui.menu.MenuSettingsViewModel
import com.netflix.mediaclient.ui.menu.MenuSettingsViewModelFactory
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.home.DiscoveryHomeLandscape
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.home.DiscoveryHomePortrait
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.profilegate.DiscoveryProfileGateLandscape
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.profilegate.DiscoveryProfileGatePortrait
import com.netflix.nfgsdk.R

/**
 * As a MenuActivityCallbacks, the fragment answers profile refresh, network change and
 * handle-creation queries by forwarding them to its view models or its action handler.
 */
class DiscoveryMenuFragment : NetflixFragment(), MenuActivityCallbacks {

    /**
     * The three repositories are taken from their providers when the fragment instance is
     * constructed and reach the view models only through the factories in onCreateView.
     */
    private val achievementsRepo = AchievementsRepoProvider.provideRepo()
    private val discoveryRepo = DiscoveryRepoProvider.provideRepo()
    private val socialRepo = SocialRepoProvider.provideRepo()
    /**
     * The game-play session id is read once, at construction, so every menu event logged through
     * this MenuCL carries that id.
     */
    private val menuCl = MenuCL(NetflixPlatformProvider.getGamePlaySessionId())
    /**
     * Internal so the event handler in this package can log play, resume and impression events
     * through it.
     */
    internal val discoveryCl = DiscoveryClImpl()

    /**
     * Both view models are assigned in onCreateView, and the event handler reads them directly;
     * reading either before then throws UninitializedPropertyAccessException.
     */
    lateinit var menuSettingsViewModel: MenuSettingsViewModel
    lateinit var discoveryViewModel: DiscoveryViewModel

    // Set once the fragment has been paused, so that resuming refreshes the data.
    private var wasPaused: Boolean = false

    /**
     * Lazy because requireActivity only works once the fragment is attached; its first read
     * happens inside setContent.
     */
    private val imageRepository by lazy { ImageRepository.getInstance(activity = requireActivity()) }

    /**
     * Lazy because it needs menuSettingsViewModel, which is assigned only in onCreateView; its
     * first access at the observe call below comes after that assignment, and
     * willStartHandleCreationFlow relies on the same order.
     */
    private val menuActionHandler by lazy {
        MenuActionHandler(
            menuSettingsViewModel,
            requireActivity() as NetflixActivity,
        )
    }
    private var progressBar: ProgressBar? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoped to the activity's ViewModelStore, so the instance outlives this fragment's view
        // and is shared with anything else in that activity asking for the same class; the factory
        // runs only when no instance exists yet.
        menuSettingsViewModel = ViewModelProvider(
            requireActivity() as ViewModelStoreOwner,
            MenuSettingsViewModelFactory(
                menuCl,
                achievementsRepo,
                socialRepo,
                requireActivity().application
            )
        )[MenuSettingsViewModel::class.java]

        // API 33 and later use the typed getSerializable; older levels use the untyped call with a
        // safe cast. No arguments, no key or a value of another type all fall back to
        // DISCOVERY_HOME_POST_PLAY, so a fragment created without newInstance shows the post-play
        // home.
        val menuSettingType =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getSerializable(
                    "MenuSettingType",
                    MenuSettingType::class.java,
                ) ?: MenuSettingType.DISCOVERY_HOME_POST_PLAY
            } else {
                arguments?.getSerializable("MenuSettingType") as? MenuSettingType
                    ?: MenuSettingType.DISCOVERY_HOME_POST_PLAY
            }

        // Because this view model is activity-scoped, the menuSettingType passed to the factory
        // reaches it only when the activity holds no DiscoveryViewModel yet.
        discoveryViewModel = ViewModelProvider(
            requireActivity() as ViewModelStoreOwner,
            DiscoveryViewModelFactory(discoveryRepo, discoveryCl, menuSettingType)
        )[DiscoveryViewModel::class.java]

        // Network state is set before the first composition so internetState already holds a value
        // when the screen first draws.
        discoveryViewModel.onNetworkChange(requireContext())
        // Goes through the callback override, which depends on menuSettingsViewModel having been
        // assigned just above.
        fetchProfilesList()

        menuSettingsViewModel.refreshProfilesListAsync()
        menuSettingsViewModel.fetchAboutGameInfo(requireContext())
        // The achievement count is fetched only when the feature is on; the same flag is passed to
        // the home screens as isAchievementEnable.
        if (AchievementsFeature.isEnabled()) {
            menuSettingsViewModel.fetchAchievementCount()
        }
        // Friend data and the online visibility setting are fetched only when the social feature
        // is enabled.
        if (SocialFeature.isEnabled()) {
            menuSettingsViewModel.fetchSocials()
            menuSettingsViewModel.fetchOnlineVisibilitySetting()
        }
        menuSettingsViewModel.fetchUserType()

        // The two lambdas map to hideLoadingScreen and showLoadingScreen, which in this fragment
        // do nothing.
        menuActionHandler.observeMenuSettingsViewModelEvents(
            this,
            menuCl,
            { hideLoadingScreen() },
            { showLoadingScreen() },
        )

        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the view tree's lifecycle, so it is released
            // with the fragment's view rather than with the fragment.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )

            setContent {
                ProvideImageRepository(imageRepository) {
                    // Reading LocalConfiguration inside the composition means a configuration
                    // change recomposes and switches layouts; the Boolean is true only for
                    // landscape.
                    val orientation =
                        LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE

                    if (orientation) {
                        // Pre-play variants get the play button text and a handler built with
                        // resume false; post-play variants get the resume text and resume true,
                        // which later decides what the play button logs.
                        when (menuSettingType) {
                            MenuSettingType.DISCOVERY_HOME_PRE_PLAY -> {
                                DiscoveryHomeLandscape(
                                    internetState = discoveryViewModel.internetState,
                                    discoveryViewState = discoveryViewModel.discoveryViewState,
                                    currentGameState = discoveryViewModel.currentGameState,
                                    gamesLogoState = discoveryViewModel.gamesLogoState,
                                    buttonTextId = R.string.g2g_discovery_play_game_button,
                                    isAchievementEnable = AchievementsFeature.isEnabled(),
                                    currentProfileState = menuSettingsViewModel.currentProfileState,
                                    achievementCount = menuSettingsViewModel.achievementCount,
                                    aboutGame = menuSettingsViewModel.aboutGame,
                                    eventHandler = getDiscoveryMenuFragmentEventHandler(false),
                                    socialFeatureFlagsState = menuSettingsViewModel.socialFeatureFlagsState,
                                    allowUpsellToRegisteredGuest = menuSettingsViewModel.allowUpsellToRegisteredGuest(),
                                    allowSignUp = menuSettingsViewModel.allowSignUp(),
                                    userType = menuSettingsViewModel.userType,
                                    invitesCount = menuSettingsViewModel.invitesCount,
                                    availableFriendsCount = menuSettingsViewModel.availableFriendsCount,
                                    onlineVisibilitySettingState = menuSettingsViewModel.onlineVisibilitySettingState,
                                )
                            }

                            MenuSettingType.DISCOVERY_HOME_POST_PLAY -> {
                                DiscoveryHomeLandscape(
                                    internetState = discoveryViewModel.internetState,
                                    discoveryViewState = discoveryViewModel.discoveryViewState,
                                    currentGameState = discoveryViewModel.currentGameState,
                                    gamesLogoState = discoveryViewModel.gamesLogoState,
                                    buttonTextId = R.string.g2g_discovery_resume_button,
                                    isAchievementEnable = AchievementsFeature.isEnabled(),
                                    achievementCount = menuSettingsViewModel.achievementCount,
                                    currentProfileState = menuSettingsViewModel.currentProfileState,
                                    eventHandler = getDiscoveryMenuFragmentEventHandler(true),
                                    aboutGame = menuSettingsViewModel.aboutGame,
                                    socialFeatureFlagsState = menuSettingsViewModel.socialFeatureFlagsState,
                                    allowUpsellToRegisteredGuest = menuSettingsViewModel.allowUpsellToRegisteredGuest(),
                                    allowSignUp = menuSettingsViewModel.allowSignUp(),
                                    userType = menuSettingsViewModel.userType,
                                    invitesCount = menuSettingsViewModel.invitesCount,
                                    availableFriendsCount = menuSettingsViewModel.availableFriendsCount,
                                    onlineVisibilitySettingState = menuSettingsViewModel.onlineVisibilitySettingState,
                                )
                            }

                            MenuSettingType.DISCOVERY_PROFILE_GATE_PRE_PLAY -> {
                                // The landscape profile gate receives only view state, the current
                                // profile and the handler, unlike its portrait counterpart.
                                DiscoveryProfileGateLandscape(
                                    discoveryViewState = discoveryViewModel.discoveryViewState,
                                    currentProfileState = menuSettingsViewModel.currentProfileState,
                                    eventHandler = getDiscoveryMenuFragmentEventHandler(false)
                                )
                            }

                            else -> {
                                // Any other MenuSettingType draws nothing, and this warning is
                                // written again on every recomposition.
                                Log.w(Companion.logTag, "Unsupported MenuSettingType: $menuSettingType")
                            }
                        }
                    } else {
                        when (menuSettingType) {
                            MenuSettingType.DISCOVERY_HOME_PRE_PLAY -> {
                                DiscoveryHomePortrait(
                                    internetState = discoveryViewModel.internetState,
                                    viewState = discoveryViewModel.discoveryViewState,
                                    currentGame = discoveryViewModel.currentGameState,
                                    toolbarTitle = discoveryViewModel.gamesLogoState,
                                    toolbarIcon = R.string.g2g_discovery_play_game_button,
                                    toolbarLabel = R.string.g2g_discovery_play,
                                    showSearch = AchievementsFeature.isEnabled(),
                                    achievementCount = menuSettingsViewModel.achievementCount,
                                    userProfile = menuSettingsViewModel.currentProfileState,
                                    eventHandler = getDiscoveryMenuFragmentEventHandler(false),
                                    menuAboutGame = menuSettingsViewModel.aboutGame,
                                    socialFeatureFlags = menuSettingsViewModel.socialFeatureFlagsState,
                                    upsellFlag1 = menuSettingsViewModel.allowUpsellToRegisteredGuest(),
                                    upsellFlag2 = menuSettingsViewModel.allowSignUp(),
                                    userType = menuSettingsViewModel.userType,
                                    unreadChallengeCount = menuSettingsViewModel.invitesCount,
                                    unreadNotificationCount = menuSettingsViewModel.availableFriendsCount,
                                    currentOnlineVisibility = menuSettingsViewModel.onlineVisibilitySettingState,
                                )
                            }

                            MenuSettingType.DISCOVERY_HOME_POST_PLAY -> {
                                // Post-play portrait is the only screen given explicit gradient
                                // colors: the base gradient color followed by the tint at alpha
                                // 0.4, 0.6 and 0.7.
                                DiscoveryHomePortrait(
                                    internetState = discoveryViewModel.internetState,
                                    viewState = discoveryViewModel.discoveryViewState,
                                    currentGame = discoveryViewModel.currentGameState,
                                    toolbarTitle = discoveryViewModel.gamesLogoState,
                                    toolbarIcon = R.string.g2g_discovery_resume_button,
                                    toolbarLabel = R.string.g2g_discovery_resume,
                                    showSearch = AchievementsFeature.isEnabled(),
                                    achievementCount = menuSettingsViewModel.achievementCount,
                                    userProfile = menuSettingsViewModel.currentProfileState,
                                    eventHandler = getDiscoveryMenuFragmentEventHandler(true),
                                    menuAboutGame = menuSettingsViewModel.aboutGame,
                                    socialFeatureFlags = menuSettingsViewModel.socialFeatureFlagsState,
                                    upsellFlag1 = menuSettingsViewModel.allowUpsellToRegisteredGuest(),
                                    upsellFlag2 = menuSettingsViewModel.allowSignUp(),
                                    userType = menuSettingsViewModel.userType,
                                    unreadChallengeCount = menuSettingsViewModel.invitesCount,
                                    unreadNotificationCount = menuSettingsViewModel.availableFriendsCount,
                                    currentOnlineVisibility = menuSettingsViewModel.onlineVisibilitySettingState,
                                    gradientColors = listOf(
                                        resolveColor(
                                            ColorTokens.Gradient.Base
                                        ),
                                        resolveColor(
                                            ColorTokens.Gradient.Tint
                                        ).copy(alpha = 0.4F),
                                        resolveColor(
                                            ColorTokens.Gradient.Tint
                                        ).copy(alpha = 0.6F),
                                        resolveColor(
                                            ColorTokens.Gradient.Tint
                                        ).copy(alpha = 0.7F),
                                    ),
                                )
                            }

                            MenuSettingType.DISCOVERY_PROFILE_GATE_PRE_PLAY -> {
                                // The portrait profile gate also receives internet state, game
                                // info, social flags and user type.
                                DiscoveryProfileGatePortrait(
                                    internetState = discoveryViewModel.internetState,
                                    discoveryViewState = discoveryViewModel.discoveryViewState,
                                    currentProfileState = menuSettingsViewModel.currentProfileState,
                                    aboutGame = menuSettingsViewModel.aboutGame,
                                    eventHandler = getDiscoveryMenuFragmentEventHandler(false),
                                    socialFeatureFlagsState = menuSettingsViewModel.socialFeatureFlagsState,
                                    userType = menuSettingsViewModel.userType,
                                )
                            }

                            else -> {
                                Log.w(Companion.logTag, "Unsupported MenuSettingType: $menuSettingType")
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Also called from onCreateView and from onResume after a pause.
     */
    override fun fetchProfilesList() {
        menuSettingsViewModel.fetchProfilesList()
    }

    /**
     * Updates both view models from the current context; requireContext throws if the fragment is
     * no longer attached.
     */
    override fun onNetworkChange() {
        menuSettingsViewModel.onNetworkChange(requireContext())
        discoveryViewModel.onNetworkChange(requireContext())
    }

    /**
     * Reading menuActionHandler forces its lazy creation, so this must not be called before
     * onCreateView has assigned menuSettingsViewModel.
     */
    override fun willStartHandleCreationFlow(): Boolean {
        return menuActionHandler.checkForceHandleCreation()
    }

    override fun refreshProfilesList() {
        menuSettingsViewModel.refreshProfilesList()
    }

    /**
     * The first resume after creation skips the refresh because onCreateView already fetched.
     * wasPaused is never reset, so every later resume refetches profiles and network state.
     */
    override fun onResume() {
        super.onResume()
        if (wasPaused) {
            fetchProfilesList()
            onNetworkChange()
        }
    }

    override fun onPause() {
        super.onPause()
        wasPaused = true
    }

    /**
     * Called during composition, so each recomposition of a screen builds a new handler instance
     * bound to this fragment.
     */
    private fun getDiscoveryMenuFragmentEventHandler(resume: Boolean): DiscoveryMenuFragmentEventHandler =
        DiscoveryMenuFragmentEventHandlerImpl(this, resume)

    /**
     * The loading screen callbacks, including those passed to the action handler, are
     * intentionally empty here.
     */
    override fun showLoadingScreen() = Unit

    override fun hideLoadingScreen() = Unit

    /**
     * The companion is itself a TaggedLogger, which supplies the Companion.logTag used in the
     * unsupported-type warnings.
     */
    companion object : TaggedLogger("DiscoveryMenuFragment") {
        const val TAG = "DiscoveryMenuFragment"
        /**
         * Stores the type under the same "MenuSettingType" key that onCreateView reads, so the
         * chosen variant survives fragment recreation with its arguments.
         */
        fun newInstance(menuSettingType: MenuSettingType): DiscoveryMenuFragment {
            return DiscoveryMenuFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("MenuSettingType", menuSettingType)
                }
            }
        }
    }
}
