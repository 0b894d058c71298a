/*
 * Player access events from the user agent's changes: gained when a player is selected (once per
 * player), lost on sign out; no access info without a player.
 */
package com.netflix.games.player.access

import com.netflix.games.cl.DefaultClLogger
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.service.AgentRegistry
import com.netflix.mediaclient.service.user.TestUserAgentBase
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener
import com.netflix.mediaclient.service.user.UserType
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.GameAppContext
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

@RunWith(com.example.hostgame.HostAppRunner::class)
class PlayerAccessManagerImplTest {
    /**
     * player drives both currentPlayerId and userState of the fake agent. null means the account
     * is signed in with no player selected.
     */
    private var player: String? = null
    /**
     * This is filled when the manager registers itself through addListener. The test then calls it
     * to play out changes in the user agent.
     */
    private lateinit var listener: UserStatusListener
    private val agent = object : TestUserAgentBase(GameAppContext.getInstance(RuntimeEnvironment.getApplication()), DefaultClLogger()) {
        override fun doInit() {}
        override val currentPlayerId get() = player
        // With no player, the state is AccountSignedIn rather than SignedIn.
        override val userState get() = if (player != null) UserAgent.UserState.SignedIn else UserAgent.UserState.AccountSignedIn
        override fun addListener(listener: UserStatusListener) { this@PlayerAccessManagerImplTest.listener = listener }
        override val userType get() = UserType.MEMBER
        override fun getAllProfiles(): Array<UserProfile>? = null
        override suspend fun refreshProfiles(triggeredByUserAction: Boolean) = UserAgent.RefreshProfilesResult(CommonStatus.OK)
    }

    @Test
    fun handlersHearAccessGainedWhenAPlayerIsSelectedAndLostOnLogout() {
        // The registry holds only the fake agent.
        val access = PlayerAccessManagerImpl(AgentRegistry().apply { register(agent) })
        val heard = mutableListOf<Pair<PlayerAccessEventType, String?>>()
        access.addEventHandler(object : EventHandler {
            override fun onPlayerAccessChanged(event: PlayerAccessEvent) { heard += event.eventType() to event.current?.playerId }
            override fun onPlayerTransfer(transferInfo: PlayerTransferInfo) {}
            override fun onNetflixUiShown() {}
            override fun onNetflixUiHidden() {}
        })

        // onLogin arrives while no player is selected, and the expected list shows that it
        // produces no event.
        listener.onLogin()
        player = "p1"
        // Two profile changes with the same player "p1" produce a single ACCESS_GAINED.
        listener.onProfileChange(true)
        listener.onProfileChange(false)
        assertEquals(PlayerAccessStatus.PLAYER_ACCESS_OK, runBlocking { access.fetchPlayerAccessStatus() })
        // The player is cleared before onLogout, so the ACCESS_LOST event carries a null current
        // player.
        player = null
        listener.onLogout(UserAgent.LogoutReason.UserInitiated)

        assertEquals(listOf(PlayerAccessEventType.ACCESS_GAINED to "p1", PlayerAccessEventType.ACCESS_LOST to null), heard)
        assertEquals(PlayerAccessStatus.PLAYER_ACCESS_NONE, runBlocking { access.fetchPlayerAccessStatus() })
        // With no player, getPlayerAccessInfo reports error code -3.
        assertEquals(-3, runBlocking { access.getPlayerAccessInfo(false) }.error.code)
    }
}
