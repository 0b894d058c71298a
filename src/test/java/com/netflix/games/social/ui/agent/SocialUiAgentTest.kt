/*
 * The social UI agent (the platform's SocialSupportImpl) against the stand-in server, as the
 * platform makes it: it sets who sees the game presence the server then reports, re-prepares for
 * the new profile on a profile change, and follows connectivity, re-reading the lists on reconnect.
 */
package com.netflix.games.social.ui.agent

import android.net.ConnectivityManager
import android.os.Looper
import com.example.gameserver.AccountOperations
import com.example.gameserver.GameServer
import com.example.gameserver.GameState
import com.example.gameserver.SocialOperations
import com.example.hostgame.HostAppRunner
import com.example.hostgame.goOnline
import com.example.hostgame.onSdk
import com.example.hostgame.otherDevice
import com.google.gson.JsonObject
import com.netflix.games.social.network.PresenceRequest
import com.netflix.games.social.ui.data.SocialSupportImpl
import com.netflix.mediaclient.net.EndpointSetting
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.connectivity.status.connectionStatus
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.type.Closed
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.atomic.AtomicInteger

@RunWith(HostAppRunner::class)
class SocialUiAgentTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The endpoint property is set as soon as the server starts, before the platform is asked for
     * any agent, so its requests reach this server; stop() clears the property again.
     */
    private val server = GameServer.start(0).also { System.setProperty(EndpointSetting.PROPERTY, it.endpoint()) }
    private val accounts = AccountOperations.of(server)
    /**
     * The one account that signIn() logs into with a password; each test adds its own profiles to
     * it.
     */
    private val account = accounts.addAccount("sam@example.com", "pw", true, false)

    /**
     * Agents are looked up afresh from the platform's agent manager on every call, and the !!
     * fails the test at once if the platform or the agent is absent.
     */
    private fun registry() = NetflixPlatformProvider.netflixPlatformProperty!!.getAgentManager()
    private fun userAgent() = registry().get(UserAgent::class.java)!!
    private fun agent() = registry().get(SocialSupportImpl::class.java)!!

    @After
    fun stop() {
        // Logs out only when a user is signed in, so the next test in the same sandbox starts
        // signed out.
        if (userAgent().isUserLoggedIn) onSdk { userAgent().logoutUser() }
        // Runs the main-looper work the logout queued before the server is stopped.
        shadowOf(Looper.getMainLooper()).idle()
        System.clearProperty(EndpointSetting.PROPERTY)
        server.stop()
    }

    /** The operation, as another device sends it; the server must take it. */
    private fun post(operation: String, variables: String) = assertEquals(200, server.otherDevice(operation, variables))

    /**
     * Turns a false result from the shared waiting helper into an IllegalStateException with the
     * message timed out.
     */
    private fun waitUntil(condition: () -> Boolean) = check(com.example.hostgame.waitUntil(condition)) { "timed out" }

    /** A profile of the account with a social player of its own; returns the player id. */
    private fun player(name: String): Pair<String, String> {
        // Adds the profile to the account, asks the server for that profile's player id and
        // registers a social player with handle name#1; the returned pair is the profile, used to
        // sign in, and the player id.
        val profile = accounts.addProfile(account, name, false, null)
        val ucid = accounts.playerOf(profile)
        SocialOperations.addPlayer(server.state(), ucid, "$name#1", profile)
        return profile to ucid
    }

    private fun befriend(me: String, other: String) {
        post("NgpFriendshipSendInvitation", """{"playerId":"$other","input":{"receiverId":"$me"}}""")
        post("NgpFriendshipAcceptInvitation", """{"playerId":"$me","input":{"senderId":"$other"}}""")
    }

    private fun signIn(profile: String) {
        // Going online comes first so that the login has a network to use.
        goOnline(app)
        onSdk { userAgent().loginUser(LoginParams.Password("sam@example.com", "pw")) }
        // Selecting the profile is the step that prepares the agent for that profile.
        onSdk { userAgent().selectProfile(profile, null) }
    }

    /**
     * Asks the server, through the signed-in player's API client, whether the player's presence
     * matches the current game; the !! chain fails the test if the reply lacks the player or a
     * presence.
     */
    private fun playing(ucid: String): Boolean? =
        onSdk { PresenceRequest(userAgent().getApiClient(), listOf(ucid)).presence() }.data!![ucid]!!.presence!!.matchingCurrentGame

    @Test
    fun theGamePresenceTheAgentSetsIsWhatTheServerReports() {
        val (profile, me) = player("Sam")
        // The player is put in a game before sign-in, so the first presence read is true.
        SocialOperations.setPresence(server.state(), me, true, 7)
        signIn(profile)
        // Selecting the profile prepared the agent: it read who sees the game presence.
        waitUntil { agent().gamePresence == Closed.FRIENDS }
        assertEquals(true, playing(me))

        // Runs on the SDK side and returns a result whose error is null when the server took the
        // change.
        val result = onSdk { agent().updateGamePresence(Closed.YOU) }

        assertNull(result.error)
        assertEquals(Closed.YOU, agent().gamePresence)
        // After the switch to YOU, the same query by the same player now gets false.
        assertEquals(false, playing(me))
    }

    @Test
    fun aProfileChangePreparesTheAgentForTheNewProfile() {
        val (sam, samId) = player("Sam")
        val (kid, kidId) = player("Kid")
        // Two players outside the account, one befriended by each profile, so each profile has a
        // friend the other lacks.
        SocialOperations.addPlayer(server.state(), "cat", "Cat#3", "profile-cat")
        SocialOperations.addPlayer(server.state(), "ben", "Ben#2", "profile-ben")
        befriend(samId, "cat")
        befriend(kidId, "ben")
        // Only the second profile's game presence is set to YOU, so gamePresence alone also tells
        // which profile the agent has prepared for.
        post("NgpPlayerPrivacyUpdate", """{"playerId":"$kidId","input":{"setting":"GAME_PRESENCE","scope":"YOU"}}""")
        signIn(sam)
        // Both conditions must hold, so the agent has read both the presence setting and the
        // friend list for the first profile.
        waitUntil { agent().gamePresence == Closed.FRIENDS && "cat" in agent().store.friends }

        // The profile changes without a sign-out, so the agent has to re-prepare from this call
        // alone.
        onSdk { userAgent().selectProfile(kid, null) }

        waitUntil { agent().gamePresence == Closed.YOU && "ben" in agent().store.friends }
        // The first profile's friend must be gone, which shows that the friend list was replaced
        // rather than added to.
        assertFalse("cat" in agent().store.friends)
    }

    @Test
    fun connectionStatusFollowsConnectivityAndAReconnectRereadsTheLists() {
        val (profile, _) = player("Sam")
        val listReads = AtomicInteger()
        // Gets the private static players handler by reflection, so that the wrapper below can
        // count calls and still answer the way the server does.
        val players = SocialOperations::class.java.getDeclaredMethod("players", JsonObject::class.java, GameState::class.java)
            .apply { isAccessible = true }
        // Replaces the server's handler for this operation with a wrapper that counts each read
        // before delegating.
        server.register("NgpSocialPlayers") { variables, state ->
            listReads.incrementAndGet()
            players.invoke(null, variables, state) as JsonObject
        }
        signIn(profile)
        waitUntil { agent().gamePresence == Closed.FRIENDS }
        // The platform is made once per sandbox and Robolectric drops its network callbacks between
        // tests, so the agent listens here to this application's connectivity as the platform has it do.
        val listening = agent().listenTo(connectionStatus(app))
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val callbacks = shadowOf(connectivity).networkCallbacks
        waitUntil { callbacks.isNotEmpty() }

        // Reports the active network as lost to every registered callback, which the agent sees
        // through connectionStatus.
        callbacks.forEach { it.onLost(connectivity.activeNetwork!!) }
        waitUntil { !agent().isConnected }
        // Counting starts here, so reads made during sign-in are not included.
        val before = listReads.get()

        goOnline(app)
        // Needs both the reconnect and at least four more reads of the players operation after the
        // loss.
        waitUntil { agent().isConnected && listReads.get() >= before + 4 }
        // Cancels the listening job so that it does not run past the test.
        listening.cancel()
    }
}
