/*
 * The discovery menu against the stand-in server, opened through the SDK's own call
 * (completeShowHomeMenuFlow): it shows the running game and the catalogue's other games, and
 * tapping one opens that game's detail page. Offline, the home shows the offline hint instead of
 * the games. A signed-in player's menu counts the achievements they unlocked.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding

import android.app.Activity
import com.example.hostgame.composeRoot
import com.example.hostgame.goOnline
import com.example.hostgame.waitUntil
import com.netflix.mediaclient.ui.drawToPng
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.example.gameserver.AccountOperations
import com.example.gameserver.GameServer
import com.example.hostgame.HostAppRunner
import com.example.hostgame.onSdk
import com.netflix.games.NetflixGames
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.net.EndpointSetting
import com.netflix.mediaclient.ui.gdp.GamesDetailPageActivity
import com.netflix.mediaclient.ui.menu.MenuActivity
import com.netflix.mediaclient.ui.menu.MenuSettingType
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.GameAppContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(HostAppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DiscoveryMenuFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Holds the controller openMenu built so close can finish and destroy it after each test;
     * stays null when a test never opened a menu.
     */
    private var menu: ActivityController<MenuActivity>? = null

    companion object {
        /**
         * Runs once per test class when the class is initialized, before any test, and puts the
         * server's endpoint in the system property so the SDK's requests reach it; stopServer
         * undoes both.
         */
        private val server = GameServer.start(0).also { System.setProperty(EndpointSetting.PROPERTY, it.endpoint()) }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            // The property is cleared as well as the server stopped, so later test classes do not
            // read this server's endpoint.
            System.clearProperty(EndpointSetting.PROPERTY)
            server.stop()
        }
    }

    @After
    fun close() {
        // finish comes before the lifecycle is driven down; when menu is null every step is
        // skipped by the safe calls.
        menu?.get()?.finish()
        menu?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        // A second idle runs any work still queued after the first pass.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Opens the post-play menu the way the SDK does when the game asks for its home menu. */
    private fun openMenu(throughSdk: Boolean = true): MenuActivity {
        // throughSdk picks where the intent comes from: the SDK's completeShowHomeMenuFlow called
        // with a freshly built game activity, read from that activity's shadow, or the direct
        // static start from the application context under the key menu-offline, read from the
        // application's shadow.
        val started = if (throughSdk) {
            // From the game's activity, as the game's own call passes it.
            val game = Robolectric.buildActivity(Activity::class.java).setup().get()
            // Unconfined runs the flow at once up to its first suspension; the next line relies on
            // the menu already being started by then, and the launched job is never awaited.
            CoroutineScope(Dispatchers.Unconfined).launch {
                GameAppContext.getInstance(app).sdkUiApi.completeShowHomeMenuFlow(game, MenuSettingType.DISCOVERY_HOME_POST_PLAY)
            }
            shadowOf(game).nextStartedActivity
        } else {
            MenuActivity.startMenuSettingsActivity(app, MenuSettingType.DISCOVERY_HOME_POST_PLAY, true, "menu-offline")
            shadowOf(app).nextStartedActivity
        }
        // The controller is stored in menu before the test goes on, so close tears it down even
        // when a later assertion fails.
        return Robolectric.buildActivity(MenuActivity::class.java, started)
            .setup().also { menu = it }.get()
    }

    /** Lays the menu out first: nothing else here does, and the list composes its rows only when laid out. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun MenuActivity.nodeWithText(text: String, matches: (String) -> Boolean = { it == text }): SemanticsNode? =
        window.decorView.composeRoot()?.also { it.measureAndLayoutForTest() }?.semanticsOwner?.getAllSemanticsNodes(mergingEnabled = true)
            ?.firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { matches(it.text) } }

    @Test
    fun menuShowsTheCatalogueAndAGameOpensItsDetailPage() {
        // goOnline comes before openMenu so the menu loads the catalogue and not the offline hint.
        goOnline(app)
        val activity = openMenu()
        // The list fills in asynchronously; waiting for one catalogue title before drawing and
        // asserting keeps the checks off a half-loaded list.
        waitUntil { activity.nodeWithText("Harbor Racer") != null }
        drawToPng(activity.window.decorView, "discovery-menu")

        assertNotNull(activity.nodeWithText("Tile Garden"))
        // The node's click action is invoked directly rather than through a touch event; the !!
        // fails the test when the row has no click action.
        activity.nodeWithText("Harbor Racer")!!.config[SemanticsActions.OnClick].action!!.invoke()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(GamesDetailPageActivity::class.java.name, started.component!!.className)
        // The detail page must carry the tapped game's id; 0 is the fallback returned when the
        // extra is missing.
        assertEquals(81000002, started.getIntExtra(GamesDetailPageActivity.EXTRA_GAME_ID, 0))
    }

    @Test
    fun offlineShowsTheOfflineHint() {
        // There is no goOnline call here, and the menu is started directly rather than through the
        // SDK.
        val activity = openMenu(throughSdk = false)
        val hint = app.getString(R.string.g2g_discovery_will_sync)
        waitUntil { activity.nodeWithText(hint) != null }

        assertNotNull(activity.nodeWithText(hint))
        // Once the hint is shown, no catalogue title may appear next to it.
        assertNull(activity.nodeWithText("Harbor Racer"))
    }

    @Test
    fun menuCountsTheAchievementsThePlayerUnlocked() {
        goOnline(app)
        val accounts = AccountOperations.of(server)
        // The account and its profile are created on the server first, so the password login and
        // profile selection below find them.
        val profile = accounts.addProfile(accounts.addAccount("ach@example.com", "pw", true, false), "Ace", false, null)
        val userAgent = NetflixPlatformProvider.getNetflixPlatform()!!.getAgentRegistry().getAgent(UserAgent::class.java)!!
        // Login, profile selection and the unlock run in this order, so the unlock is recorded
        // while the new profile is selected.
        onSdk { userAgent.loginUser(LoginParams.Password("ach@example.com", "pw")) }
        onSdk { userAgent.selectProfile(profile, null) }
        try {
            onSdk { NetflixGames.getInstance().achievementService.unlockAchievement("first_win") }
            val activity = openMenu()
            // Any count text starting with "Achievements 1/" matches, whatever the total after the
            // slash.
            val unlockedOne = { text: String -> text.startsWith("Achievements 1/") }
            waitUntil { activity.nodeWithText("", unlockedOne) != null }

            assertNotNull(activity.nodeWithText("", unlockedOne))
        } finally {
            // Logging out in finally keeps the signed-in state out of later tests even when an
            // assertion fails.
            onSdk { userAgent.logoutUser() }
        }
    }
}
