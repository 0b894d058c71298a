/*
 * The account transfer screen against the stand-in server: a guest plays, a member signs in on the
 * same device, and the SDK's sign-in flow (its profile-gate step) opens the transfer screen with
 * the guest and the member profile. Keeping the guest's progress and confirming moves it to the
 * member on the server; cancelling the confirmation moves nothing.
 */
package com.netflix.mediaclient.ui.auth.accounttransfer

import android.app.Activity
import com.example.hostgame.composeRoot
import com.example.hostgame.waitUntil
import com.netflix.mediaclient.ui.drawToPng
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.example.gameserver.AccountOperations
import com.example.gameserver.GameServer
import com.example.hostgame.HostAppRunner
import com.example.hostgame.onSdk
import com.netflix.mediaclient.net.EndpointSetting
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserAgent.NgpSignupStepCallback
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.ui.auth.SdkAuthActivity
import com.netflix.mediaclient.ui.auth.accounttransfer.compose.TEST_TAG_CONFIRMATION_CANCEL
import com.netflix.mediaclient.ui.auth.accounttransfer.compose.TEST_TAG_CONFIRMATION_CONFIRM
import com.netflix.mediaclient.ui.auth.accounttransfer.compose.transfer.TEST_TAG_KEEP_GUEST
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

@RunWith(HostAppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountTransferActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val opened = mutableListOf<ActivityController<*>>()

    companion object {
        // Starts the server once for the class and publishes its endpoint before any account is
        // created.
        private val server = GameServer.start(0).also { System.setProperty(EndpointSetting.PROPERTY, it.endpoint()) }
        private val accounts = AccountOperations.of(server)
        // Meg's account with one profile; the returned profile keys Meg's entry in the server's
        // unlock map.
        private val megProfile = accounts.addProfile(accounts.addAccount("meg@example.com", "pw", true, false), "Meg", false, null)

        @JvmStatic
        @AfterClass
        fun stopServer() {
            // Clears the endpoint property along with stopping the server, so later classes do not
            // point at a stopped server.
            System.clearProperty(EndpointSetting.PROPERTY)
            server.stop()
        }
    }

    /**
     * Looks the agent up on every call; each !! throws at once if the platform or the UserAgent is
     * not registered.
     */
    private fun userAgent() = NetflixPlatformProvider.getNetflixPlatform()!!.getAgentRegistry().getAgent(UserAgent::class.java)!!

    @After
    fun closeAndSignOut() {
        opened.forEach { it.pause().stop().destroy() }
        // Idles the main looper so callbacks from the teardown run before the guest check.
        shadowOf(Looper.getMainLooper()).idle()
        // A guest's progress left unclaimed would send every later member sign-in to the transfer screen.
        userAgent().getGuestAccountData()?.let { onSdk { userAgent().claimGuestAccount(userAgent().currentPlayerId, false) } }
        // Signs out last, so each test starts with neither guest nor member.
        onSdk { userAgent().logoutUser() }
    }

    /** A guest plays (unlocks [achievement]), then Meg signs in on the device and the sign-in flow opens the transfer screen. */
    private fun guestThenMemberOpensTransfer(achievement: String): Pair<String, AccountTransferActivity> {
        // Completes true on success and false on error, so the assertion fails on a sign-up error
        // and times out after 10 seconds if no callback comes.
        val created = CompletableFuture<Boolean>()
        userAgent().signupCreateGuestAccount(object : NgpSignupStepCallback {
            override fun onSuccess(state: SignupFlowState?) { created.complete(true) }
            override fun onError(error: com.netflix.mediaclient.android.app.Status, state: SignupFlowState?) { created.complete(false) }
        })
        assertTrue(created.get(10, TimeUnit.SECONDS))
        // Right after guest sign-up the current profile is the guest's, and its id keys the unlock
        // seeded next.
        val guestProfile = userAgent().currentProfileGuid!!
        // Writes the unlock straight into server state as a new concurrent map, replacing any
        // entry the guest profile had.
        server.state().unlocks[guestProfile] = ConcurrentHashMap(mapOf(achievement to "1"))
        // autoSelectProfile selects Meg's only profile at sign-in, and the returned status must
        // report success before the flow starts.
        assertTrue(onSdk { userAgent().loginUser(LoginParams.Password("meg@example.com", "pw", autoSelectProfile = true)) }.status.isSucceeded())

        // The same profile-gate start as a plain sign-in; with guest progress present it must lead
        // to the transfer screen instead, as checked below.
        SdkAuthActivity.startSdkAuthActivityForProfileGate(app, ProfileGateReason.ssoTokenSignIn, "transfer-gate")
        Robolectric.buildActivity(SdkAuthActivity::class.java, shadowOf(app).nextStartedActivity).setup().also { opened += it }
        var next: Intent? = null
        // The first intent the auth activity starts is captured in next, since nextStartedActivity
        // hands each intent out once.
        waitUntil { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        assertEquals(AccountTransferActivity::class.java.name, next?.component?.className)
        val transfer = Robolectric.buildActivity(AccountTransferActivity::class.java, next).setup().also { opened += it }.get()
        // The keep-guest button appears only once the screen has its content, so tests begin from
        // that point.
        waitUntil { transfer.node(TEST_TAG_KEEP_GUEST) != null }
        return guestProfile to transfer
    }

    /**
     * Reads the Compose semantics tree from the decor view without merging, so each tagged node is
     * found on its own; no root gives an empty list.
     */
    private fun Activity.nodes(): List<SemanticsNode> =
        window.decorView.composeRoot()?.semanticsOwner?.getAllSemanticsNodes(mergingEnabled = false).orEmpty()

    /**
     * Null when no node carries the tag, which is what the waits for a button to appear or vanish
     * test against.
     */
    private fun Activity.node(tag: String): SemanticsNode? = nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    /**
     * True when any node's text list holds an entry equal to text exactly.
     */
    private fun Activity.hasText(text: String) =
        nodes().any { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }

    private fun Activity.click(tag: String) {
        // Invokes the node's click action directly instead of dispatching touches; it throws if
        // the tag or its action is missing.
        node(tag)!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun close(activity: Activity) {
        // Destroys one activity and removes it from opened, so the After step does not tear it
        // down twice.
        opened.first { it.get() === activity }.pause().stop().destroy()
        opened.removeAll { it.get() === activity }
    }

    @Test
    fun keepingTheGuestProgressMovesItToTheMember() {
        val (guestProfile, transfer) = guestThenMemberOpensTransfer("first_win")
        assertTrue("guest shown", transfer.hasText("Guest"))
        assertTrue("member shown", transfer.hasText("Meg"))
        drawToPng(transfer.window.decorView, "account-transfer")

        // Keeping the guest first shows a confirmation; nothing moves until it is confirmed.
        transfer.click(TEST_TAG_KEEP_GUEST)
        waitUntil { transfer.node(TEST_TAG_CONFIRMATION_CONFIRM) != null }
        transfer.click(TEST_TAG_CONFIRMATION_CONFIRM)
        waitUntil { transfer.isFinishing }
        assertTrue(transfer.isFinishing)
        close(transfer)
        // Once the transfer screen is closed, only the auth activity is left in opened; single
        // fails if anything else remains.
        val auth = opened.single().get() as SdkAuthActivity
        waitUntil { auth.isFinishing }

        assertTrue(auth.isFinishing)
        // The seeded unlock now sits under Meg's profile, the guest's entry is gone, and the SDK
        // no longer holds guest data.
        assertEquals("1", server.state().unlocks[megProfile]?.get("first_win"))
        assertNull(server.state().unlocks[guestProfile])
        assertNull(userAgent().getGuestAccountData())
    }

    @Test
    fun cancellingTheConfirmationMovesNothing() {
        // Uses its own achievement id, so an unlock from the other test cannot satisfy these
        // checks.
        val (guestProfile, transfer) = guestThenMemberOpensTransfer("ten_wins")

        transfer.click(TEST_TAG_KEEP_GUEST)
        waitUntil { transfer.node(TEST_TAG_CONFIRMATION_CANCEL) != null }
        transfer.click(TEST_TAG_CONFIRMATION_CANCEL)
        // Waits until the confirmation is dismissed before checking what the screen shows.
        waitUntil { transfer.node(TEST_TAG_CONFIRMATION_CANCEL) == null }

        assertNull(transfer.node(TEST_TAG_CONFIRMATION_CONFIRM))
        assertNotNull(transfer.node(TEST_TAG_KEEP_GUEST))
        // Cancelling returns to the choice screen instead of finishing the activity.
        assertFalse(transfer.isFinishing)
        assertEquals("1", server.state().unlocks[guestProfile]?.get("ten_wins"))
        assertNull(server.state().unlocks[megProfile]?.get("ten_wins"))
        // Guest data is still held here, which the After step claims before signing out.
        assertNotNull(userAgent().getGuestAccountData())
    }

}
