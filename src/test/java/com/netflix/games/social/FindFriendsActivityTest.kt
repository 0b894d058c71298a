/*
 * Find friends against the stand-in server, as a signed-in player: the screen the SDK opens lists
 * the players the server recommends, and adding one sends an invite the server records; a handle
 * no player has is shown as not found.
 */
package com.netflix.games.social

import android.graphics.Bitmap
import com.example.hostgame.composeRoot
import com.example.hostgame.goOnline
import com.netflix.mediaclient.ui.drawToPng
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.example.gameserver.AccountOperations
import com.example.gameserver.GameServer
import com.example.gameserver.SocialOperations
import com.example.hostgame.HostAppRunner
import com.example.hostgame.onSdk
import com.netflix.mediaclient.net.EndpointSetting
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * Native graphics mode lets drawToPng render the activity's views into real bitmaps.
 */
@RunWith(HostAppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FindFriendsActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The endpoint property is set as soon as the server starts, before signIn builds any client.
     */
    private val server = GameServer.start(0).also { System.setProperty(EndpointSetting.PROPERTY, it.endpoint()) }
    /**
     * Holds the controller of the last opened activity so stop can tear it down.
     */
    private var opened: ActivityController<FindFriendsActivity>? = null

    /**
     * Looks the user agent up on every call; the double-bang fails the test if no platform or
     * agent is registered.
     */
    private fun userAgent() = NetflixPlatformProvider.getNetflixPlatform()!!.getAgentRegistry().getAgent(UserAgent::class.java)!!

    /**
     * Creates an account and profile on the server and registers that profile's player plus two
     * others, each with a handle. Then it goes online, logs in and selects the profile, with login
     * and selectProfile in separate onSdk calls in that order.
     */
    @Before
    fun signIn() {
        val accounts = AccountOperations.of(server)
        val profile = accounts.addProfile(accounts.addAccount("fay@example.com", "pw", true, false), "Fay", false, null)
        SocialOperations.addPlayer(server.state(), accounts.playerOf(profile), "Fay#1", profile)
        SocialOperations.addPlayer(server.state(), "ben", "Ben#2", "profile-ben")
        SocialOperations.addPlayer(server.state(), "cat", "Cat#3", "profile-cat")
        goOnline(app)
        onSdk { userAgent().loginUser(LoginParams.Password("fay@example.com", "pw")) }
        onSdk { userAgent().selectProfile(profile, null) }
    }

    /**
     * Tears the activity down and idles the main looper so its pending work runs before logout.
     * Logout runs only while still logged in; then the endpoint is cleared and the server stopped.
     */
    @After
    fun stop() {
        opened?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        if (userAgent().isUserLoggedIn) onSdk { userAgent().logoutUser() }
        System.clearProperty(EndpointSetting.PROPERTY)
        server.stop()
    }

    private fun open(): FindFriendsActivity {
        // launch only starts an intent. The activity is built from the intent the app last
        // started, so whatever launch put in it reaches the activity, and setup takes it through
        // create, start and resume.
        FindFriendsActivity.launch(app, newTask = true)
        return Robolectric.buildActivity(FindFriendsActivity::class.java, shadowOf(app).nextStartedActivity)
            .setup().also { opened = it }.get()
    }

    /**
     * Collects the merged semantics nodes of the Compose root, or an empty list when the window
     * has none.
     */
    private fun FindFriendsActivity.nodes(): List<SemanticsNode> =
        window.decorView.composeRoot()?.semanticsOwner?.getAllSemanticsNodes(mergingEnabled = true).orEmpty()

    /**
     * A node matches when any of its text entries equals text exactly, so a handle inside a longer
     * string does not match.
     */
    private fun FindFriendsActivity.nodesWithText(text: String): List<SemanticsNode> =
        nodes().filter { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }

    /**
     * Polls the condition through the host helper and fails with "timed out" if it never holds.
     */
    private fun waitUntil(condition: () -> Boolean) = check(com.example.hostgame.waitUntil(condition)) { "timed out" }

    /** The server's answer listing the invites playerId has received (with the senders' handles). */
    private fun incomingInvitesOf(playerId: String): String {
        // Posts a GraphQL request that names only the operation and its variables, so the server
        // must resolve the operation by name. The raw response body is returned for substring
        // checks.
        val connection = URL(server.endpoint() + GameServer.GRAPHQL_PATH).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use {
            it.write("""{"operationName":"NgpSocialPlayers","variables":{"playerId":"$playerId","relationship":"INCOMING_INVITE"}}""".toByteArray())
        }
        return connection.inputStream.use { it.readBytes().decodeToString() }
    }

    @Test
    fun recommendedPlayersAreListedAndAddingOneSendsTheServerAnInvite() {
        val activity = open()
        waitUntil { activity.nodesWithText("Ben#2").isNotEmpty() && activity.nodesWithText("Cat#3").isNotEmpty() }
        drawToPng(activity.window.decorView, "find-friends")

        // The add button in Ben's row: the one level with his handle.
        val ben = activity.nodesWithText("Ben#2").single().boundsInRoot.center.y
        // Of all the add buttons, the one whose vertical center is nearest the handle's sits in
        // its row: with the handle at y 420 and buttons at 418 and 560, the one at 418 is picked.
        val add = activity.nodesWithText(app.getString(R.string.find_friends_add)).minBy { Math.abs(it.boundsInRoot.center.y - ben) }
        // The click action is invoked directly instead of dispatching a touch.
        add.config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil { activity.nodesWithText(app.getString(R.string.find_friends_invited)).isNotEmpty() }

        assertTrue(incomingInvitesOf("ben").contains("Fay#1"))
        // The other recommended player got no invite, so the click reached only one row.
        assertTrue(!incomingInvitesOf("cat").contains("Fay#1"))
    }

    @Test
    fun searchingAHandleNoPlayerHasShowsNotFound() {
        val activity = open()
        waitUntil { activity.nodesWithText("Ben#2").isNotEmpty() }
        // The search field is the first node that accepts SetText.
        val field = activity.nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Nobody#9"))
        // Idling lets the new text reach the screen's state before the search button is clicked.
        shadowOf(Looper.getMainLooper()).idle()
        // single fails the test unless exactly one node carries the search label.
        activity.nodesWithText(app.getString(R.string.find_friends_search)).single()
            .config[SemanticsActions.OnClick].action!!.invoke()

        // The not-found message is formatted with the searched handle, so the wait looks for that
        // exact text.
        val notFound = app.getString(R.string.find_friends_not_found, "Nobody#9")
        waitUntil { activity.nodesWithText(notFound).isNotEmpty() }
        drawToPng(activity.window.decorView, "find-friends-not-found")
    }
}
