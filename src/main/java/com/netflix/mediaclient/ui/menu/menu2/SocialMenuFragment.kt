/*
 * Hosts the social menu as a Compose screen inside a fragment, driven by an activity-scoped
 * MenuSettingsViewModel. onCreateView must run first: it creates the view model, starts the
 * profile, game-info, logo and user-type fetches, lets MenuActionHandler drive the loading flag,
 * and checks the network before returning the ComposeView. The MenuActivityCallbacks overrides all
 * forward to that same view model.
 */
package com.netflix.mediaclient.ui.menu.menu2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider

import com.netflix.design.theme.HawkinsTheme
import com.netflix.games.progression.achievements.uiInfra.provider.AchievementsRepoProvider
import com.netflix.games.social.ui.provider.SocialRepoProvider
import com.netflix.imageloader.ImageRepository
import com.netflix.imageloader.ProvideImageRepository
import com.netflix.mediaclient.LogTag
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixFragment
import com.netflix.mediaclient.ui.menu.MenuActionHandler
import com.netflix.mediaclient.ui.menu.MenuActivityCallbacks
import com.netflix.mediaclient.ui.menu.MenuCL
import com.netflix.mediaclient.ui.menu.MenuSettingsViewModel
import com.netflix.mediaclient.ui.menu.MenuSettingsViewModelFactory

class SocialMenuFragment : NetflixFragment(), MenuActivityCallbacks {
    /**
     * Assigned in onCreateView; every callback and menuActionHandler read it, so calling them
     * before that throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: MenuSettingsViewModel
    // Set once the fragment has been paused, so resuming refreshes the network state
    private var wasPaused: Boolean = false

    private val achievementsRepo by lazy { AchievementsRepoProvider.provideRepo() }
    private val socialRepo = SocialRepoProvider.provideRepo()
    /**
     * Built once per fragment instance from the current game play session id, and shared by the
     * view model factory and the event observer.
     */
    private val menuCL = MenuCL(NetflixPlatformProvider.getGamePlaySessionId())

    private val imageRepository by lazy {
        // Lazy because requireActivity throws until the fragment is attached.
        ImageRepository.getInstance(requireActivity())
    }

    private val menuActionHandler: MenuActionHandler by lazy {
        // Lazy so it captures viewModel only after onCreateView has assigned it.
        MenuActionHandler(viewModel, requireActivity() as NetflixActivity)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoped to the activity, so the same view model survives view recreation; the factory and
        // its arguments are used only when no instance exists yet.
        viewModel = ViewModelProvider(
            requireActivity(),
            MenuSettingsViewModelFactory(
                menuCL,
                achievementsRepo,
                socialRepo,
                requireActivity().application,
            )
        )[MenuSettingsViewModel::class.java]

        fetchProfilesList()
        fetchAboutGameInfo()
        viewModel.fetchGameLogo()
        viewModel.fetchUserType()

        // The two lambdas let view model events toggle the Compose loading flag through this
        // fragment's callbacks.
        menuActionHandler.observeMenuSettingsViewModelEvents(
            this,
            menuCL,
            { showLoadingScreen() },
            { hideLoadingScreen() }
        )

        viewModel.onNetworkChange(requireContext())

        return ComposeView(requireContext()).apply {
            // Keeps the composition alive until the view tree's lifecycle is destroyed, rather
            // than disposing it when the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                ProvideImageRepository(imageRepository) {
                    HawkinsTheme {
                        SocialMenuScreen(
                            viewModel = viewModel,
                        )
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The first resume is skipped because onCreateView has just checked the network; every
        // resume after a pause checks again.
        if(wasPaused) {
            viewModel.onNetworkChange(requireContext())
        }
    }

    override fun onPause() {
        super.onPause()
        wasPaused = true
    }

    /**
     * Delegates to the handler, which decides whether the handle creation flow should start.
     */
    override fun willStartHandleCreationFlow(): Boolean {
        return menuActionHandler.checkForceHandleCreation()
    }

    override fun fetchProfilesList() {
        viewModel.fetchProfilesList()
    }

    fun fetchAboutGameInfo() {
        viewModel.fetchAboutGameInfo(requireContext())
    }

    override fun refreshProfilesList() {
        viewModel.refreshProfilesList()
    }

    override fun hideLoadingScreen() {
        viewModel.setLoadingForCompose(false)
    }

    override fun showLoadingScreen() {
        viewModel.setLoadingForCompose(true)
    }

    override fun onNetworkChange() {
        viewModel.onNetworkChange(requireContext())
    }

    companion object : LogTag("SocialMenuFragment") {
        const val TAG = "SocialMenuFragment"

        fun newInstance(): SocialMenuFragment {
            return SocialMenuFragment()
        }
    }
}
