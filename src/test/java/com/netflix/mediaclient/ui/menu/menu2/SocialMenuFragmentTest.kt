/*
 * The social menu in the menu activity against the stand-in server: with a friend online and an
 * invite waiting, the friends row shows the two as its count.
 */
package com.netflix.mediaclient.ui.menu.menu2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.example.gameserver.AccountOperations
import com.example.gameserver.GameServer
import com.example.gameserver.SocialOperations
import com.example.hostgame.HostAppRunner
import com.example.hostgame.goOnline
import com.example.hostgame.composeRoot
import com.example.hostgame.onSdk
import com.example.hostgame.otherDevice
import com.netflix.mediaclient.net.EndpointSetting
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.menu.MenuActivity
import com.netflix.mediaclient.ui.menu.MenuSettingType
import com.netflix.nfgsdk.R
import org.junit.After
import org.junit.Assert.assertEquals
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
class SocialMenuFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new instance for each test, so each test gets its own server and endpoint
     * property, both undone in stop.
     */
    private val server = GameServer.start(0).also { System.setProperty(EndpointSetting.PROPERTY, it.endpoint()) }
    private var menu: ActivityController<MenuActivity>? = null

    /**
     * Looked up on every call rather than cached; the !! throws when no platform or agent is
     * registered.
     */
    private fun userAgent() = NetflixPlatformProvider.getNetflixPlatform()!!.getAgentRegistry().getAgent(UserAgent::class.java)!!

    @After
    fun stop() {
        // menu is null when the test failed before the activity was built, and then the safe calls
        // skip teardown.
        menu?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        // Logs out only when a login took hold, so a test that failed before signing in does not
        // call logout.
        if (userAgent().isUserLoggedIn) onSdk { userAgent().logoutUser() }
        System.clearProperty(EndpointSetting.PROPERTY)
        server.stop()
    }

    /** The operation, as another device sends it; the server must take it. */
    private fun post(operation: String, variables: String) = assertEquals(200, server.otherDevice(operation, variables))

    /**
     * Unlike the discovery test's helper, this one does not lay out first and only matches text
     * exactly.
     */
    private fun MenuActivity.nodeWithText(text: String): SemanticsNode? =
        window.decorView.composeRoot()?.semanticsOwner?.getAllSemanticsNodes(mergingEnabled = true)
            ?.firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }

    /**
     * The shared waitUntil returns false on timeout instead of throwing; check turns that into a
     * failure with the message "timed out".
     */
    private fun waitUntil(condition: () -> Boolean) = check(com.example.hostgame.waitUntil(condition)) { "timed out" }

    @Test
    fun theFriendsRowCountsFriendsOnlineAndInvitesWaiting() {
        val accounts = AccountOperations.of(server)
        val profile = accounts.addProfile(accounts.addAccount("sam@example.com", "pw", true, false), "Sam", false, null)
        val me = accounts.playerOf(profile)
        // The profile's player joins as Sam#1 next to ben and cat; ben's invitation is accepted
        // and ben marked present, while cat's stays pending, giving one friend online plus one
        // waiting invitation.
        SocialOperations.addPlayer(server.state(), me, "Sam#1", profile)
        SocialOperations.addPlayer(server.state(), "ben", "Ben#2", "profile-ben")
        SocialOperations.addPlayer(server.state(), "cat", "Cat#3", "profile-cat")
        // Each post acts as the playerId in its variables, and an invitation has to be sent before
        // the other side can accept it.
        post("NgpFriendshipSendInvitation", """{"playerId":"ben","input":{"receiverId":"$me"}}""")
        post("NgpFriendshipAcceptInvitation", """{"playerId":"$me","input":{"senderId":"ben"}}""")
        SocialOperations.setPresence(server.state(), "ben", true, null)
        post("NgpFriendshipSendInvitation", """{"playerId":"cat","input":{"receiverId":"$me"}}""")
        // The server state is complete before going online and signing in, so the menu's first
        // load already sees it.
        goOnline(app)
        onSdk { userAgent().loginUser(LoginParams.Password("sam@example.com", "pw")) }
        onSdk { userAgent().selectProfile(profile, null) }

        MenuActivity.startMenuSettingsActivity(app, MenuSettingType.DISCOVERY_HOME_POST_PLAY, true, "menu-social")
        menu = Robolectric.buildActivity(MenuActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val activity = menu!!.get()
        // Replaces whatever the menu activity put in its content view with the social fragment;
        // commitNow applies the change synchronously, so the fragment's view exists before the
        // wait starts.
        activity.supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, SocialMenuFragment.newInstance(), SocialMenuFragment.TAG).commitNow()

        // Waits for the friends label and a node reading exactly 2, one online friend plus one
        // pending invitation.
        waitUntil { activity.nodeWithText(app.getString(R.string.menu_friends)) != null && activity.nodeWithText("2") != null }
        val root = activity.window.decorView
        // createBitmap rejects a zero width or height, so coerceAtLeast(1) keeps this line from
        // throwing when the root has not been laid out.
        val image = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(image))
        // The screenshot goes to the JVM temp directory as social-menu.png; nothing in this test
        // reads it back.
        File(System.getProperty("java.io.tmpdir"), "social-menu.png").outputStream().use { image.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
