/*
 * The in-game menu's actions against the stand-in server: each menu event the view model posts
 * opens its screen (achievements, profiles, social panels, handle, guidelines, sign-in upsell);
 * help opens the help page the server names for the game; sign out asks first, and only the
 * confirmed dialog signs the player out.
 */
package com.netflix.mediaclient.ui.menu

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.example.gameserver.AccountOperations
import com.example.gameserver.GameServer
import com.example.gameserver.MenuOperations
import com.example.hostgame.HostAppRunner
import com.example.hostgame.onSdk
import com.example.hostgame.waitUntil
import com.netflix.games.progression.achievements.uiInfra.provider.AchievementsRepoProvider
import com.netflix.games.social.InGameSocialActivity
import com.netflix.games.social.ui.provider.SocialRepoProvider
import com.netflix.mediaclient.net.EndpointSetting
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.NetflixFragment
import com.netflix.mediaclient.ui.achievements.AchievementsActivity
import com.netflix.mediaclient.ui.auth.SdkAuthActivity
import com.netflix.mediaclient.ui.identity.IdentityActivity
import com.netflix.mediaclient.ui.profiles_gate.ProfilesGateActivity
import com.netflix.mediaclient.ui.web_view.ExternalLinkActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(HostAppRunner::class)
class MenuActionHandlerTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set up fresh in openMenu before every test.
     */
    private lateinit var menu: ActivityController<MenuActivity>
    private lateinit var viewModel: MenuSettingsViewModel

    /** Stands for the menu screen the handler serves. */
    class MenuHostFragment : NetflixFragment() {
        /**
         * An empty FrameLayout is enough, as the tests never look inside the fragment's view; it
         * only has to be added to the content area and passed to the handler.
         */
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context)
    }

    companion object {
        /**
         * Initialised with the test class, publishing the endpoint first and then creating one
         * account with one profile, Mo, for the tests to sign in with.
         */
        private val server = GameServer.start(0).also {
            System.setProperty(EndpointSetting.PROPERTY, it.endpoint())
            val accounts = AccountOperations.of(it)
            val account = accounts.addAccount("menu@example.com", "pw", true, false)
            accounts.addProfile(account, "Mo", false, null)
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            // Clears the property first, so later test classes don't see an endpoint for a stopped
            // server.
            System.clearProperty(EndpointSetting.PROPERTY)
            server.stop()
        }
    }

    private fun userAgent() = NetflixPlatformProvider.getNetflixPlatform()!!.getAgentRegistry().getAgent(UserAgent::class.java)!!

    @Before
    fun openMenu() {
        onSdk { userAgent().loginUser(LoginParams.Password("menu@example.com", "pw")) }
        // Under Robolectric the start is recorded on the application, and the menu activity is
        // built from that recorded intent.
        MenuActivity.startMenuSettingsActivity(app, MenuSettingType.DISCOVERY_HOME_POST_PLAY, true, "menu-1")
        menu = Robolectric.buildActivity(MenuActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val fragment = MenuHostFragment()
        // commitNow attaches the host fragment synchronously, so it is in place before the handler
        // starts observing.
        menu.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val menuCl = MenuCL(null)
        // Obtained through the menu activity's ViewModelProvider; the test keeps this object and
        // calls its methods, and the handler is given the same object, so events those methods
        // post reach it.
        viewModel = ViewModelProvider(
            menu.get(),
            MenuSettingsViewModelFactory(menuCl, AchievementsRepoProvider.provideRepo(), SocialRepoProvider.provideRepo(), app),
        )[MenuSettingsViewModel::class.java]
        // The two empty lambdas fill the handler's callback parameters; the tests only check
        // started activities, dialogs and login state.
        MenuActionHandler(viewModel, menu.get()).observeMenuSettingsViewModelEvents(fragment, menuCl, {}, {})
    }

    @After
    fun closeMenu() {
        menu.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        // After the sign-out test the user is already signed out, so the logout runs only when
        // someone is still signed in.
        if (userAgent().isUserLoggedIn) onSdk { userAgent().logoutUser() }
    }

    /**
     * Polls the menu activity's shadow until an intent has been started and returns it; each read
     * consumes that intent, so consecutive calls see each screen's intent once and in order.
     */
    private fun next(): Intent? {
        var intent: Intent? = null
        waitUntil { shadowOf(menu.get()).nextStartedActivity?.also { intent = it } != null }
        return intent
    }

    @Test
    fun everyMenuActionOpensItsScreen() {
        viewModel.onAchievements()
        assertEquals(AchievementsActivity::class.java.name, next()!!.component!!.className)
        viewModel.openProfileSelector()
        assertEquals(ProfilesGateActivity::class.java.name, next()!!.component!!.className)
        viewModel.openFriends()
        next()!!.let {
            assertEquals(InGameSocialActivity::class.java.name, it.component!!.className)
            // All three social actions open the same activity and differ only in the EXTRA_SCREEN
            // extra, so the next two checks read just that extra.
            assertEquals("friendsList", it.getStringExtra(InGameSocialActivity.EXTRA_SCREEN))
        }
        viewModel.openOnlineVisibility()
        assertEquals("privacySettings", next()!!.getStringExtra(InGameSocialActivity.EXTRA_SCREEN))
        viewModel.openBlockedPlayers()
        assertEquals("blockedList", next()!!.getStringExtra(InGameSocialActivity.EXTRA_SCREEN))
        viewModel.openGameHandle()
        assertEquals(IdentityActivity::class.java.name, next()!!.component!!.className)
        viewModel.openCommunityGuidelines()
        assertEquals(ExternalLinkActivity::class.java.name, next()!!.component!!.className)
        viewModel.openUpsellSignIn()
        assertEquals(SdkAuthActivity::class.java.name, next()!!.component!!.className)
        // Continue to play finishes the menu instead of starting a screen, so the test waits for
        // isFinishing rather than for an intent.
        viewModel.onContinueToPlay()
        waitUntil { menu.get().isFinishing }
        assertTrue(menu.get().isFinishing)
    }

    @Test
    fun helpOpensTheHelpPageTheServerNamesForTheGame() {
        viewModel.openHelp()
        val opened = next()!!
        assertEquals(ExternalLinkActivity::class.java.name, opened.component!!.className)
        // Takes the first String extra that starts with "http", whatever its key, so the check
        // doesn't depend on the extra's name.
        val url = opened.extras!!.keySet().map { opened.extras!!.get(it) }.filterIsInstance<String>()
            .first { it.startsWith("http") }
        // The URL must start with the server's help base, then the game id and a query; the
        // message argument shows the actual URL on failure.
        assertTrue(url, url.startsWith(MenuOperations.HELP_BASE_URL + "81000000?"))
    }

    @Test
    fun signOutSignsOutOnlyWhenConfirmed() {
        viewModel.openSignOut()
        // The confirmation dialog appears asynchronously, so the test waits for it before pressing
        // a button.
        waitUntil { ShadowDialog.getLatestDialog() != null }
        // Cancelling by mistake keeps the player signed in.
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(userAgent().isUserLoggedIn)

        viewModel.openSignOut()
        // Waits for isShowing, because getLatestDialog can still return the first, dismissed
        // dialog until the new one is shown.
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Signing out finishes asynchronously after the positive button, so the test polls until
        // the flag clears.
        waitUntil { !userAgent().isUserLoggedIn }
        assertFalse(userAgent().isUserLoggedIn)
    }
}
