/*
 * Handles headless broadcast commands for login, logout, profile switch and guest account creation
 * by sending each intent's action to a UserAgent call and answering with a matching "_COMPLETE"
 * broadcast. For login, an AccessGainedHandler is registered with the access API before loginUser
 * runs. The handler is then polled until access is gained or ten seconds pass, and it is removed
 * before returning or rethrowing. Guest creation replies later from GuestAccountCallback rather
 * than from handleCommand. The requestId extra is echoed back on the login, logout and profile
 * switch replies.
 */
package com.netflix.games.internal.headless

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.netflix.games.NetflixGames
import com.netflix.games.player.access.EventHandler
import com.netflix.games.player.access.PlayerAccessEvent
import com.netflix.games.player.access.PlayerAccessEventType
import com.netflix.games.player.access.PlayerTransferInfo
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.LoginDataSource
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout

object LoginCommands : HeadlessCommandReceiver("nf_LoginCommands") {
    /**
     * Each action string becomes its own IntentFilter; these are the same four actions that
     * handleCommand switches on.
     */
    override fun intentFilters() = listOf(
        "com.netflixgames.HEADLESS_LOGIN",
        "com.netflixgames.HEADLESS_LOGOUT",
        "com.netflixgames.HEADLESS_PROFILE_SWITCH",
        "com.netflixgames.HEADLESS_CREATE_GUEST_ACCOUNT"
    ).map(::IntentFilter)

    override suspend fun onCommand(context: Context, platform: NetflixPlatform, intent: Intent) {
        handleCommand(context, intent, platform)
    }

    /**
     * Adapter class to wait for player access events.
     */
    class AccessGainedHandler : EventHandler {
        /**
         * Written only by onPlayerAccessChanged and polled by loginAndAwaitAccess to end its wait
         * loop.
         */
        var accessGained = false
            private set
        var playerId: String? = null
            private set

        override fun onPlayerAccessChanged(event: PlayerAccessEvent) {
            if (event.eventType() == PlayerAccessEventType.ACCESS_GAINED) {
                accessGained = true
                // playerId stays null if the event has no current player, so login then reports
                // failure even though accessGained is true.
                playerId = event.getCurrent()?.playerId
            }
        }

        override fun onPlayerTransfer(transferInfo: PlayerTransferInfo) {}
        override fun onNetflixUiShown() {}
        override fun onNetflixUiHidden() {}
    }

    /**
     * Returns the player id from the ACCESS_GAINED event, or null on login failure, timeout or an
     * event without an id. The handler is registered before loginUser so an event fired during
     * login is not missed.
     */
    private suspend fun loginAndAwaitAccess(agent: UserAgent, email: String, password: String): String? {
        val handler = AccessGainedHandler()
        NetflixGames.getInstance().accessApi.addEventHandler(handler)

        // Parameters not given here keep their defaults
        val metrics = LoginParams.Password(
            email,
            password,
            metrics = LoginDataSource.SIZE_64,
            autoSelectProfile = true,
        )

        val loginResult = agent.loginUser(metrics)
        if (!loginResult.status.isSuccess) {
            NetflixGames.getInstance().accessApi.removeEventHandler(handler)
            // Returns whatever the handler recorded, which is null unless an ACCESS_GAINED event
            // arrived during the failed call.
            return handler.playerId
        }

        Log.debug(tag, "Headless login user complete with ${loginResult.status}")
        Log.debug(tag, "Waiting for player access gained...")

        try {
            // Checks every 100 ms, so about 100 checks fit in 10,000 ms. On timeout, control falls
            // through to return the still-null playerId.
            withTimeout(10_000) {
                while (!handler.accessGained) {
                    delay(100)
                }
                Log.debug(tag, "Player access gained with playerId ${handler.playerId}")
            }
        } catch (ex: TimeoutCancellationException) {
            Log.error(
                tag,
                ex,
                "Timed out after ${10_000} milliseconds waiting for player access gained"
            )
        } catch (ex: CancellationException) {
            // The handler is removed before rethrowing so that a cancelled login does not leave it
            // registered.
            NetflixGames.getInstance().accessApi.removeEventHandler(handler)
            throw ex
        }

        NetflixGames.getInstance().accessApi.removeEventHandler(handler)
        return handler.playerId
    }

    /**
     * Sends the guest-creation reply when signup finishes. The ucid is read from the agent's
     * current player at callback time, and no requestId is included.
     */
    private class GuestAccountCallback(
        private val agent: UserAgent,
        private val context: Context,
    ): UserAgent.NgpSignupStepCallback {
        override fun onSuccess(state: SignupFlowState?) {
            Log.debug(tag, "Headless guest creation complete")
            val metricsIntent = Intent("com.netflixgames.HEADLESS_CREATE_GUEST_ACCOUNT_COMPLETE").apply {
                putExtra("success", true)
                putExtra("ucid", agent.currentPlayerId)
            }
            context.sendBroadcast(metricsIntent)
        }

        override fun onError(error: Status, state: SignupFlowState?) {
            Log.debug(tag, "Headless guest creation failed")
            val metricsIntent = Intent("com.netflixgames.HEADLESS_CREATE_GUEST_ACCOUNT_COMPLETE").apply {
                putExtra("success", false)
            }
            context.sendBroadcast(metricsIntent)
        }
    }

    private suspend fun handleCommand(context: Context, intent: Intent, platform: NetflixPlatform) {
        val requestId = intent.getStringExtra("requestId")
        // Throws if the platform has no UserAgent registered, so no reply is sent.
        val userAgent = requireNotNull(platform.agents().get(UserAgent::class.java)) as UserAgent

        // An intent without an action is dropped silently, with no reply broadcast.
        when (intent.action ?: return) {
            "com.netflixgames.HEADLESS_PROFILE_SWITCH" -> {
                val guid = intent.getStringExtra("profileGuid")
                val pin = intent.getStringExtra("profilePin")

                val result = userAgent.selectProfile(guid, pin)
                // Only an exact OK status counts as success; the ucid is still sent if the result
                // carries a profile.
                val success = result.status.statusCode == StatusCode.OK

                val profile = result.profile

                val metricsIntent = Intent("com.netflixgames.HEADLESS_PROFILE_SWITCH_COMPLETE").apply {
                    putExtra("success", success)
                    putExtra("requestId", requestId)
                    putExtra("ucid", profile?.ucid)
                }
                context.sendBroadcast(metricsIntent)
            }

            "com.netflixgames.HEADLESS_LOGIN" -> {
                // Missing email or password extras throw here, before any login attempt or reply
                // broadcast.
                val email = intent.getStringExtra("email")!!
                val password = intent.getStringExtra("password")!!

                val ucid = loginAndAwaitAccess(userAgent, email, password)
                // Success is derived only from getting a non-null player id, for example on a
                // timeout null gives false.
                val success = ucid != null
                Log.debug(tag, "Headless login success: $success, sending broadcast")

                val metricsIntent = Intent("com.netflixgames.HEADLESS_LOGIN_COMPLETE").apply {
                    putExtra("success", success)
                    putExtra("requestId", requestId)
                    putExtra("ucid", ucid)
                }
                context.sendBroadcast(metricsIntent)
            }

            "com.netflixgames.HEADLESS_LOGOUT" -> {
                val status = userAgent.logoutUser()

                // The logout status is only logged; the reply carries just the requestId and no
                // success flag.
                Log.debug(tag, "Headless logout ended with $status")
                val metricsIntent = Intent("com.netflixgames.HEADLESS_LOGOUT_COMPLETE").apply {
                    putExtra("requestId", requestId)
                }
                context.sendBroadcast(metricsIntent)
            }

            "com.netflixgames.HEADLESS_CREATE_GUEST_ACCOUNT" -> {
                // Returns immediately; the completion broadcast comes later from
                // GuestAccountCallback.
                userAgent.signupCreateGuestAccount(GuestAccountCallback(userAgent, context))
            }
        }
    }
}
