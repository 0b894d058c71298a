/*
 * The game's player access (NetflixGames.accessApi): it listens to the user agent and tells the
 * game's event handlers when the player gains access (a profile with a player id is selected),
 * loses it (sign out) or is transferred from a guest; status, info and token come from the user
 * agent's current profile. Fetching the access status is a player access check (PlayerAccessChecker,
 * with its client-logging events): a signed-in account is reloaded from the sign-in service first,
 * so that an account the service refuses has no access (offline, the player keeps it).
 */
package com.netflix.games.player.access

import android.app.Activity
import com.netflix.games.NetflixResult
import com.netflix.games.cl.ClLogger
import com.netflix.games.cl.DefaultClLogger
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.AgentRegistry
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserSnapshot
import com.netflix.mediaclient.service.user.UserStatusListener
import com.netflix.mediaclient.service.user.UserType
import com.netflix.nfgsdk.internal.GameAppContext
import com.netflix.nfgsdk.internal.PlayerAccessChecker
import com.netflix.nfgsdk.internal.session.SessionInfo
import java.util.concurrent.CopyOnWriteArrayList

class PlayerAccessManagerImpl(
    registry: AgentRegistry,
    private val clLogger: ClLogger = DefaultClLogger(),
) : PlayerAccessManager {
    private val handlers = CopyOnWriteArrayList<EventHandler>()
    private var lastTransfer: PlayerTransferInfo? = null

    private val listener = object : UserStatusListener {
        override fun onLogin() = checkAccessChanged()
        override fun onProfileChange(profileChanged: Boolean) = checkAccessChanged()
        override fun onProfileDownloadAttemptedOk() = checkAccessChanged()
        override fun onLogout(reason: UserAgent.LogoutReason) = checkAccessChanged()
        override fun onPlayerTransfer() {
            val info = PlayerTransferInfo().also { lastTransfer = it }
            handlers.forEach { it.onPlayerTransfer(info) }
        }
    }

    private val userAgent: UserAgent =
        checkNotNull(registry.get(UserAgent::class.java)).also { it.addListener(listener) }

    /** The player id the handlers were last told has access, null when none. */
    @Volatile
    private var playerWithAccess: String? = currentAccess()?.playerId

    private fun currentAccess(): PlayerAccessInfo? =
        userAgent.currentPlayerId?.takeIf { userAgent.userState == UserAgent.UserState.SignedIn }?.let(::PlayerAccessInfo)

    private fun checkAccessChanged() {
        val current = currentAccess()
        if (current?.playerId == playerWithAccess) return
        playerWithAccess = current?.playerId
        val event = PlayerAccessEvent(
            if (current != null) PlayerAccessEventType.ACCESS_GAINED else PlayerAccessEventType.ACCESS_LOST,
            current
        )
        handlers.forEach { it.onPlayerAccessChanged(event) }
    }

    override suspend fun fetchPlayerAccessStatus(): PlayerAccessStatus {
        val platform = NetflixPlatformProvider.getNetflixPlatform()
            ?: return if (currentAccess() != null) PlayerAccessStatus.PLAYER_ACCESS_OK else PlayerAccessStatus.PLAYER_ACCESS_NONE
        val context = userAgent.getPlatformClientContext().getContext()
        val result = AccessCheck(
            GameAppContext.getInstance(context), platform, userAgent, clLogger, UserSnapshot.of(userAgent),
            SessionInfo(NetflixPlatformProvider.getGamePlaySessionId()), context.packageName,
        ).checkAccess()
        checkAccessChanged()
        return result.accessStatus()
    }

    /** The check of the player the user agent has selected; the game's package is its title. */
    private inner class AccessCheck(
        gameAppContext: GameAppContext,
        platform: NetflixPlatform,
        userAgent: UserAgent,
        logger: ClLogger,
        snapshot: UserSnapshot,
        sessionInfo: SessionInfo,
        titleId: String,
    ) : PlayerAccessChecker(gameAppContext, platform, userAgent, logger, snapshot, sessionInfo, titleId) {
        override suspend fun checkAccess(): PlayerAccessResult {
            val status = if (snapshot.userState != UserAgent.UserState.NotSignedIn) {
                userAgent.refreshProfiles().status
            } else {
                CommonStatus.OK
            }
            val now = UserSnapshot.of(userAgent)
            // Offline the player keeps the access they had; a service that refuses the account ends it.
            val granted = currentAccess() != null &&
                (status.isSucceeded() || status.statusCode == StatusCode.NETWORK_ERROR)
            val membership = when (now.userType) {
                UserType.MEMBER -> MembershipStatus.MEMBER
                UserType.NON_MEMBER -> MembershipStatus.REGISTERED_GUEST
                UserType.GUEST -> MembershipStatus.GUEST
                UserType.NONE -> null
            }?.takeIf { now.userState != UserAgent.UserState.NotSignedIn }
            return PlayerAccessResult(
                status,
                if (granted) PlayerAccessStatus.PLAYER_ACCESS_OK else PlayerAccessStatus.PLAYER_ACCESS_NONE,
                membership,
                now.profileCount > 1,
            ).also(::logMetric)
        }
    }

    override fun addEventHandler(eventHandler: EventHandler) {
        handlers.addIfAbsent(eventHandler)
    }

    override fun removeEventHandler(eventHandler: EventHandler) {
        handlers.remove(eventHandler)
    }

    override suspend fun refresh() {
        userAgent.refreshProfiles()
        checkAccessChanged()
    }

    override suspend fun getPlayerAccessInfo(forceRefresh: Boolean): NetflixResult<PlayerAccessInfo> {
        if (forceRefresh) refresh()
        return currentAccess()?.let { NetflixResult.withData(it) } ?: NetflixResult.withError(NO_PLAYER, "no player access")
    }

    override fun showPlayerAccess(activity: Activity): NetflixResult<Unit> = showPlayerAccess(activity, Location.TopLeft)

    override fun showPlayerAccess(activity: Activity, location: Location): NetflixResult<Unit> =
        userAgent.getPlatformClientContext().getSdkUiApi().showNetflixMenuButton(userAgent, activity, location)

    override fun reset() {
        userAgent.getPlatformClientContext().getSdkUiApi().clearAndResetAllNetflixMenus()
    }

    override fun getPlayerTransferInfo(): NetflixResult<PlayerTransferInfo> =
        lastTransfer?.let { NetflixResult.withData(it) } ?: NetflixResult.withError(NO_PLAYER, "no player transfer")

    override suspend fun fetchToken(): NetflixResult<String> =
        userAgent.currentProfile?.gamerAccessToken?.let { NetflixResult.withData(it) }
            ?: NetflixResult.withError(NO_PLAYER, "no player access")

    private companion object {
        /** As the cloud save's PLAYER_NOT_SELECTED: no selected player. */
        const val NO_PLAYER = -3
    }
}
