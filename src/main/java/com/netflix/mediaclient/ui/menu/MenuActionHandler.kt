/*
 * Turns menu events from MenuSettingsViewModel into UI actions on the hosting NetflixActivity:
 * starting other activities, showing a confirmation dialog and toasts, and reporting errors. A
 * fragment calls observeMenuSettingsViewModelEvents once its view exists, and each event on
 * navigateTo is routed to one of the open or show methods, which can also be called directly. Most
 * navigation methods pass a session key made by NetflixActivitySessionKeyGenerator from a fixed
 * label. The view model supplies the current profile, game info, help URL and logout, while
 * analytics go through the MenuCL passed in.
 */
package com.netflix.mediaclient.ui.menu

import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.viewModelScope

import com.netflix.cl.model.AppView
import com.netflix.cl.model.game.ErrorType
import com.netflix.games.cl.ClErrorReporter
import com.netflix.games.cl.DefaultClLogger
import com.netflix.games.social.FriendsScreen
import com.netflix.games.social.OnlineVisibilityScreen
import com.netflix.games.social.SocialFeatureFlags
import com.netflix.games.social.blockedplayers.BlockedPlayersScreen
import com.netflix.games.social.ui.navigation.SocialUiNavigator
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.PlatformContextProvider
import com.netflix.mediaclient.service.deviceauth.Environments
import com.netflix.mediaclient.service.user.requiresHandleCreation
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivitySessionKeyGenerator
import com.netflix.mediaclient.ui.NetflixFragment
import com.netflix.mediaclient.ui.achievements.AchievementsActivity
import com.netflix.mediaclient.ui.auth.SdkAuthActivity
import com.netflix.mediaclient.ui.identity.IdentityActivity
import com.netflix.mediaclient.ui.profiles_gate.ProfilesGateActivity
import com.netflix.mediaclient.ui.web_view.AccountWebViewActivity
import com.netflix.mediaclient.ui.web_view.ExternalLinkActivity
import com.netflix.mediaclient.util.DeviceUrlParams
import com.netflix.mediaclient.util.EnvironmentProvider
import com.netflix.mediaclient.util.WebUrlBuilder
import com.netflix.mediaclient.util.showDialog
import com.netflix.nfgsdk.R

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

/**
 * This class is used to handle menu actions.
 * Clicking on a button of the menu, will be handled here.
 */
internal class MenuActionHandler(
    internal val viewModel: MenuSettingsViewModel,
    internal val activity: NetflixActivity
) {

    /**
     * Same object as activity, used where a Context is needed for toasts and resource lookups.
     */
    internal val context = activity

    /**
     * Shared by both error methods below, which report through a DefaultClLogger.
     */
    private val errorReporter = ClErrorReporter(DefaultClLogger())

    /**
     * Call only after the fragment's view exists, because observation is bound to
     * viewLifecycleOwner. The two lambdas are caller hooks: showLoadingScreen runs on Loading, and
     * hideLoadingScreen runs after a profile refresh error.
     */
    internal fun observeMenuSettingsViewModelEvents(
        fragment: NetflixFragment,
        menuCL: MenuCL,
        showLoadingScreen: () -> Unit,
        hideLoadingScreen: () -> Unit
    ) {
        // Tied to the fragment view lifecycle, so the observer is removed when that view is
        // destroyed and later events are not handled here.
        viewModel.navigateTo.observe(fragment.viewLifecycleOwner) { action ->
            when (action) {
                is MenuSettingsViewModel.Event.ShowRefreshProfilesError -> {
                    showRefreshProfilesError()
                    // Runs after the error toast, so a loading screen shown by an earlier Loading
                    // event does not stay up after the refresh fails.
                    hideLoadingScreen()
                }
                MenuSettingsViewModel.Event.Close -> closeMenu()
                is MenuSettingsViewModel.Event.ShowLogoutError -> showLogoutError(action)
                MenuSettingsViewModel.Event.Loading -> showLoadingScreen()
                MenuSettingsViewModel.Event.OpenAchievements -> openAchievements(menuCL)
                MenuSettingsViewModel.Event.OpenAccountSetting -> openAccountSetting(
                    fragment
                )
                MenuSettingsViewModel.Event.OpenCommunityGuidelines -> openCommunityGuidelines()
                MenuSettingsViewModel.Event.OpenGameHandle -> openGameIdentity()
                MenuSettingsViewModel.Event.OpenHelp -> openHelp()
                MenuSettingsViewModel.Event.OpenProfileSelector -> openProfileSelector()
                MenuSettingsViewModel.Event.SignOut -> openSignOut()
                MenuSettingsViewModel.Event.OpenFriends -> openFriends(menuCL)
                MenuSettingsViewModel.Event.OpenBlockedPlayers -> openBlockedPlayers()
                MenuSettingsViewModel.Event.OpenOnlineVisibility -> openOnlineVisibility()
                MenuSettingsViewModel.Event.OpenUpsellSignIn -> openUpsellSignIn(menuCL)
                MenuSettingsViewModel.Event.OpenUpsellSignUp -> openUpsellSignUp(menuCL)
                MenuSettingsViewModel.Event.OpenUpsellRegister -> openUpsellRegister(menuCL)
            }
        }
    }

    /**
     * Call this method to close the profile settings activity.
     */
    internal fun closeProfileSettings() {
        // Finishes directly, without the handle check that closeMenu runs first.
        activity.finish()
    }

    /**
     * Open a prompt for the user to select a game profile.
     */
    internal fun openProfileSelector() {
        ProfilesGateActivity.startProfilesGatesActivityForResult(
            activity,
            sessionId = NetflixActivitySessionKeyGenerator.generate("openProfileSelector")
        )
    }

    /**
     * Redirects the user to the profile selector when the current profile requires
     * a handle to be created.
     *
     * @return Returns true if the method has redirected to the profile selector.
     */
    internal fun checkForceHandleCreation(): Boolean {
        // A null current profile counts as needing no handle, so the method returns false without
        // navigating.
        viewModel.currentProfile?.let { currentProfile ->
            if (currentProfile.requiresHandleCreation()) {
                // The profile gate is started before true is returned, so callers only learn that
                // navigation already happened.
                openProfileSelector()
                return true
            }
        }
        return false
    }

    /**
     * Call this method to close the menu, after checking whether a handle has to be created.
     */
    internal fun closeMenu() {
        // The result is ignored, so the activity finishes whether or not the profile selector was
        // started just before.
        checkForceHandleCreation()
        activity.finish()
    }

    /**
     * Call this method when you want to open the game identity screen.
     */
    internal fun openGameIdentity() {
        // isNewIdentity is true when there is no current profile or its full handle is null or
        // empty; a profile whose handle is "" opens the screen as a new identity.
        IdentityActivity.startIdentityCreationActivity(
            activity,
            isNewIdentity = viewModel.currentProfile?.fullHandle.isNullOrEmpty(),
            AppView.netflixGameMenu,
            sessionId = NetflixActivitySessionKeyGenerator.generate("openGameIdentity")
        )
    }

    internal fun openCommunityGuidelines() {
        // The guidelines address gets the platform client context as a URL parameter (null when no
        // context is available) and device parameters read from the activity.
        WebUrlBuilder.buildUrl(
            url = "https://help.streaming.example/legal/gamescommunityguidelines",
            clientContextParam = PlatformContextProvider.getPlatformClientContext()?.toUrlParam(),
            deviceParam = DeviceUrlParams.fromContext(activity)
        ).let {
            // ucid is null when there is no current profile.
            ExternalLinkActivity.startActivity(
                parentContext = activity,
                intent = it,
                ucid = viewModel.currentProfile?.ucid,
                sourceViewName = AppView.communityGuideline,
                sessionId = NetflixActivitySessionKeyGenerator.generate("openCommunityGuidelines")
            )
        }
    }

    internal fun openAccountSetting(fragment: NetflixFragment) {
        // The URL is opened only after aboutGame delivers a value, because its esn goes into the
        // URL; every later emission repeats the token fetch and launch.
        viewModel.aboutGame.observe(fragment.viewLifecycleOwner) { aboutGame ->
            // Web host of the environment the app currently runs against
            val baseUrl = when (EnvironmentProvider.getEnvironment(activity)) {
                // Playground and prestable playground share one web host, staging uses another,
                // and every other environment falls through to the default host.
                Environments.PLAYGROUND_SCA -> "https://develop.test.web.streaming.example"
                Environments.PLAYGROUND_PRESTABLE_SCA -> "https://develop.test.web.streaming.example"
                Environments.STAGING_SCA -> "https://develop.staging.web.streaming.example"
                else -> "https://www.streaming.example"
            }

            // The same account path is appended to whichever host was chosen.
            val url = "$baseUrl/youraccountlite"
            // A login token is fetched first: on success the URL is built with the token, esn and
            // the in-app reload flag and opened in AccountWebViewActivity; on failure only a toast
            // is shown and nothing opens.
            viewModel.fetchAutoLoginTokenAndOpenUrlInApp(
                fetchSuccessCallback = { autoLoginToken ->
                    WebUrlBuilder.buildUrl(
                        url = url,
                        autoLoginToken = autoLoginToken,
                        esn = aboutGame.esn,
                        isInAppReloadNeeded = true
                    ).also {
                        AccountWebViewActivity.startActivity(
                            activity,
                            it,
                            NetflixActivitySessionKeyGenerator.generate("openAccountSetting")
                        )
                    }
                },
                fetchFailedCallback = {
                    // Built with makeText, so it shows with the short duration.
                    Toast.makeText(
                        context,
                        R.string.inapp_webview_autologin_token_failure,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            )
        }
    }

    internal fun openHelp() {
        // Runs in the view model's scope, so collection is not tied to the fragment view and ends
        // only when that scope is cancelled.
        viewModel.viewModelScope
            .launch {
                // Each help URL the flow emits starts ExternalLinkActivity again, not just the
                // first one; collectLatest cancels the previous handler only if it is still
                // running when a new value arrives.
                viewModel
                    .getHelpUrl()
                    .collectLatest { helpUrl ->
                        val navAction =
                            WebUrlBuilder.buildUrl(
                                url = helpUrl,
                                clientContextParam = PlatformContextProvider.getPlatformClientContext()?.toUrlParam(),
                                deviceParam = DeviceUrlParams.fromContext(context)
                            )
                        // Opened the same way as the community guidelines, with the source view
                        // set to help.
                        ExternalLinkActivity.startActivity(
                            parentContext = activity,
                            intent = navAction,
                            ucid = viewModel.currentProfile?.ucid,
                            sourceViewName = AppView.help,
                            sessionId = NetflixActivitySessionKeyGenerator.generate("openHelp")
                        )
                    }
            }
    }

    internal fun openSignOut() {
        // Logout runs only from the positive button; the cancel button has a null listener, so it
        // just dismisses the dialog.
        AlertDialog.Builder(activity, R.style.CustomAlertDialogStyle)
            .setTitle(R.string.logout_confirmation_dialog_title)
            .setMessage(R.string.logout_confirmation_dialog_message)
            .setNegativeButton(R.string.label_cancel, null)
            .setPositiveButton(R.string.logout_confirmation_dialog_cta) { _, _ ->
                viewModel.logout()
            }
            .showDialog()
    }

    internal fun openAchievements(menuCL: MenuCL) {
        // The tap is logged before the achievements screen is started.
        menuCL.logAchievementsTapped()

        AchievementsActivity.startAchievementsActivity(
            parentContext = activity,
            elementId = NetflixActivitySessionKeyGenerator.generate("openAchievements")
        )
    }

    internal fun openFriends(menuCL: MenuCL) {

        menuCL.logFriendsListTapped()

        // The flag is read on every call and chooses between the social navigator and the older
        // screen; the same choice is made for online visibility and blocked players.
        if (SocialFeatureFlags.isSocialUiEnabled()) {
            SocialUiNavigator.openFriends(activity)
        } else {
            FriendsScreen.start(activity)
        }
    }

    internal fun openOnlineVisibility() {
        if (SocialFeatureFlags.isSocialUiEnabled()) {
            SocialUiNavigator.openOnlineVisibility(activity)
        } else {
            OnlineVisibilityScreen.start(activity)
        }
    }

    internal fun openBlockedPlayers() {
        if (SocialFeatureFlags.isSocialUiEnabled()) {
            SocialUiNavigator.openBlockedPlayers(activity)
        } else {
            BlockedPlayersScreen.start(activity)
        }
    }

    internal fun openUpsellSignIn(menuCL: MenuCL) {
        // Sign-in and sign-up both tag the auth flow with the MENU upsell source.
        menuCL.logGuestSignInButtonClicked()
        SdkAuthActivity.startSdkAuthActivityForUpsellSignIn(
            context = activity,
            sessionKey = NetflixActivitySessionKeyGenerator.generate("upsellSignIn"),
            upsellSource = SdkAuthActivity.Companion.UpsellSourceType.MENU
        )
    }

    internal fun openUpsellSignUp(menuCL: MenuCL) {
        // Logs the same click event as openUpsellSignIn; only the auth flow that is started
        // differs.
        menuCL.logGuestSignInButtonClicked()
        SdkAuthActivity.startSdkAuthActivityForUpsellSignUp(
            context = activity,
            sessionKey = NetflixActivitySessionKeyGenerator.generate("upsellSignUp"),
            upsellSource = SdkAuthActivity.Companion.UpsellSourceType.MENU
        )
    }

    internal fun openUpsellRegister(menuCL: MenuCL) {
        menuCL.logGuestStartMembershipButtonClicked()
        // Unlike sign-in and sign-up, no upsellSourceType is passed for the register flow.
        SdkAuthActivity.startSdkAuthActivityForUpsellRegister(
            context = activity,
            sessionKey = NetflixActivitySessionKeyGenerator.generate("upsellRegister")
        )
    }

    internal fun showRefreshProfilesError() {
        Log.e("MenuFragment", "unable to fetch latest profiles from server")
        // The user sees the fixed no-network text for a long duration, whatever caused the refresh
        // to fail.
        Toast.makeText(
            context,
            context.resources.getText(R.string.error_no_network_message),
            Toast.LENGTH_LONG
        ).show()
        // Reported as a network error, with the string resource name as the code and the numeric
        // NETWORK_ERROR value as text in the message.
        errorReporter.reportError(
            type = ErrorType.network,
            errorCode = "error_no_network_message",
            message = StatusCode.NETWORK_ERROR.value.toString()
        )
    }

    internal fun showLogoutError(event: MenuSettingsViewModel.Event.ShowLogoutError) {
        // The backend message goes only to the log; the user sees a fixed localized text, and the
        // status from the event is passed to the reporter.
        Log.e(TAG, "Unable to log user out, message from backend ${event.message}")
        Toast.makeText(
            context,
            context.resources.getText(R.string.nflx_logout_error),
            Toast.LENGTH_LONG
        ).show()
        errorReporter.reportStatusError(
            type = ErrorType.identity,
            status = event.status
        )
    }

    companion object {
        /**
         * Log tag used by showLogoutError.
         */
        const val TAG = "MenuActionHandler"
    }
}
