/*
 * Moving a guest's progress in the example game: a guest plays (unlocks an achievement), then a
 * member signs in on the same device; the game shows the SDK's profile gate flow
 * (SdkUiApi.completeShowProfileGateFlow), which opens the account transfer screen with the guest
 * and the member profile. The player first cancels the confirmation (nothing moves), then keeps
 * the guest's progress and confirms; the server then holds it under the member. Each step prints
 * what came back.
 */
package com.example.hostgame

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.example.gameserver.AccountOperations
import com.example.gameserver.GameServer
import com.netflix.games.NetflixGames
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.nfgsdk.internal.GameAppContext
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * Construction adds the member account and its "Viv" profile to the server; run() then plays the
 * guest, the sign-in and the transfer screens against them.
 */
class TransferPlay(private val activity: Activity, private val server: GameServer) {
    /**
     * This is null when the platform or its registry is missing, and run() then prints and
     * returns.
     */
    private val userAgent = NetflixPlatformProvider.getNetflixPlatform()?.getAgentRegistry()?.get(UserAgent::class.java)
    private val accounts = AccountOperations.of(server)
    /**
     * The member profile id is kept so that, once the flow ends, the server's unlocks can be
     * checked under it.
     */
    private val memberProfile = accounts.addProfile(accounts.addAccount(EMAIL, PASSWORD, true, false), "Viv", false, null)

    fun run() {
        val agent = userAgent ?: return println("[host game] no user agent in the platform")
        // The CompletableDeferred turns the signup callback into a value onSdk can await: "OK" on
        // success, or the error's status code.
        val created = CompletableDeferred<String>()
        agent.signupCreateGuestAccount(object : UserAgent.NgpSignupStepCallback {
            override fun onSuccess(state: SignupFlowState?) { created.complete("OK") }
            override fun onError(error: Status, state: SignupFlowState?) { created.complete("${error.statusCode}") }
        })
        println("[host game] play as a guest -> " + onSdk { created.await() })
        // The guest profile is read before the member signs in, because signing in with
        // autoSelectProfile replaces the current profile.
        val guestProfile = agent.currentProfileGuid
        println("[host game] guest unlocks first_win -> ${onSdk { NetflixGames.getInstance().achievementService.unlockAchievement("first_win") }.status}")
        println("[host game] $EMAIL signs in on this device -> " +
            onSdk { agent.loginUser(LoginParams.Password(EMAIL, PASSWORD, autoSelectProfile = true)) }.status.statusCode)
        // On Dispatchers.Main the flow runs only when the Robolectric main looper is idled, which
        // the loop below does in 16 ms steps.
        val flow = CoroutineScope(Dispatchers.Main).launch {
            GameAppContext.getInstance(activity).sdkUiApi.completeShowProfileGateFlow(ProfileGateReason.ssoTokenSignIn)
        }
        val screens = mutableListOf<ActivityController<*>>()
        var step = 0
        // The 60-second wall-clock deadline ends the loop even if the flow never completes.
        val end = System.currentTimeMillis() + 60_000
        while (!flow.isCompleted && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            val started = shadowOf(activity.application).nextStartedActivity
            val type = started?.component?.className?.let { Class.forName(it) }
            // Each recorded start is turned into a built activity by its class name. The last one
            // in screens is treated as the screen on top.
            if (type != null) screens += Robolectric.buildActivity(type.asSubclass(Activity::class.java), started).setup()
            val screen = screens.lastOrNull()?.get()
            // Each branch needs its tagged node on the top screen, so a step waits across
            // iterations until the screen shows it. The order is: keep guest, cancel the
            // confirmation, wait for the cancel button to go, keep guest again, then confirm. At
            // step 4 the loop only waits for the flow.
            when {
                step == 0 && screen?.node(KEEP_GUEST) != null -> {
                    println("[host game] transfer screen shows ${screen.texts().filter { it == "Guest" || it == "Viv" }}; keep the guest's progress")
                    screen.click(KEEP_GUEST)
                    step = 1
                }
                step == 1 && screen?.node(CANCEL) != null -> {
                    println("[host game] confirmation open; cancel it")
                    screen.click(CANCEL)
                    step = 2
                }
                step == 2 && screen?.node(CANCEL) == null -> {
                    // This reads the server's unlocks for the guest profile captured earlier; it
                    // prints null if that profile has no unlocks at all.
                    println("[host game] cancelled: guest's first_win still the guest's -> ${server.state().unlocks[guestProfile]?.containsKey("first_win")}")
                    screen?.click(KEEP_GUEST)
                    step = 3
                }
                step == 3 && screen?.node(CONFIRM) != null -> {
                    println("[host game] confirm the move")
                    screen.click(CONFIRM)
                    step = 4
                }
            }
            // A screen that finished leaves, as the system would take it down.
            screens.filter { it.get().isFinishing }.forEach { it.pause().stop().destroy(); screens -= it }
            Thread.sleep(5)
        }
        // Screens still open when the loop ends, by completion or deadline, are destroyed here.
        screens.forEach { it.pause().stop().destroy() }
        println("[host game] transfer flow ended; server: Viv has first_win -> ${server.state().unlocks[memberProfile]?.containsKey("first_win")}, " +
            "guest data left on the device -> ${agent.getGuestAccountData() != null}")
        println("[host game] sign out -> ${onSdk { agent.logoutUser() }.statusCode}")
    }

    /**
     * Nodes are read with merging off, so test-tagged children appear as their own nodes. The list
     * is empty when the window has no Compose root.
     */
    private fun Activity.nodes(): List<SemanticsNode> =
        window.decorView.composeRoot()?.semanticsOwner?.getAllSemanticsNodes(mergingEnabled = false).orEmpty()

    /**
     * This returns the first node whose TestTag equals tag, or null, which the step checks use to
     * tell whether a screen shows a button.
     */
    private fun Activity.node(tag: String) = nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    private fun Activity.texts() = nodes().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /**
     * When the node or its OnClick action is missing, the click does nothing rather than throw.
     */
    private fun Activity.click(tag: String) {
        node(tag)?.config?.getOrNull(SemanticsActions.OnClick)?.action?.invoke()
    }

    private companion object {
        const val EMAIL = "viv@example.com"
        const val PASSWORD = "viv-pw"
        /**
         * These tags are matched against each node's TestTag semantics property.
         */
        const val KEEP_GUEST = "test_tag_account_transfer_keep_guest"
        const val CONFIRM = "test_tag_account_transfer_confirm"
        const val CANCEL = "test_tag_account_transfer_cancel"
    }
}
