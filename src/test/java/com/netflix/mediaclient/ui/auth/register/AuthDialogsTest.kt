/*
 * The sign-up dialogs as the SDK opens them for the game (the confirm-trial start of
 * SdkUiApi.completeConfirmTrialUIFlow), over the signup flow state the sign-up answered, against the stand-in sign-in service:
 * confirm trial shows the server's texts and stays shut until its required consent is ticked, then
 * creates the registered account and signs it in; account found shows the server's texts and
 * continues with the flow's key.
 */
package com.netflix.mediaclient.ui.auth.register

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.apollographql.apollo3.api.Optional
import com.example.gameserver.AccountOperations
import com.example.gameserver.GameServer
import com.example.gameserver.SignupOperations
import com.example.hostgame.HostAppRunner
import com.example.hostgame.onSdk
import com.example.hostgame.waitUntil
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.net.EndpointSetting
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.auth.SdkAuthActivity
import com.netflix.mediaclient.ui.auth.SdkLastSignupFlowState
import com.netflix.mediaclient.ui.drawToPng
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupRegistrationInputFields
import kotlinx.coroutines.CompletableDeferred
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode

@RunWith(HostAppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AuthDialogsTest {
    private val app = RuntimeEnvironment.getApplication()
    private var opened: ActivityController<SdkAuthActivity>? = null

    companion object {
        private val server = GameServer.start(0).also { System.setProperty(EndpointSetting.PROPERTY, it.endpoint()) }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            System.clearProperty(EndpointSetting.PROPERTY)
            server.stop()
        }
    }

    /** No SDK screen stays counted as visible, nobody stays signed in, no flow state is left. */
    @After
    fun close() {
        opened?.pause()?.stop()?.destroy()
        SdkLastSignupFlowState.lastSignupFlowState = null
        userAgent()?.let { agent -> if (agent.isUserLoggedIn) onSdk { agent.logoutUser() } }
    }

    private fun userAgent() = NetflixPlatformProvider.getNetflixPlatform()?.getAgentRegistry()?.getAgent(UserAgent::class.java)

    /** The SDK's latest start of its auth screen (the sign-up may have started other screens before). */
    private fun authIntent(): android.content.Intent {
        val started = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        return started.lastOrNull { it.component?.className == SdkAuthActivity::class.java.name && it.hasExtra("netflixActivitySessionKey") }
            ?: throw AssertionError("no auth screen started: " + started.map { "${it.component} ${it.extras?.keySet()}" })
    }

    /** Opens the dialog the SDK shows for the stored flow state, the way the game asks for it. */
    private inline fun <reified T : DialogFragment> openDialog(tag: String): Pair<SdkAuthActivity, T> {
        // As SdkUiApi.completeConfirmTrialUIFlow does once a sign-up left its state (the SDK's UI
        // object keeps the first test's application, so the test starts the screen the same way).
        SdkAuthActivity.startSdkAuthActivityForConfirmTrial(app, "confirmTrialUI-1")
        val controller = Robolectric.buildActivity(SdkAuthActivity::class.java, authIntent()).setup()
        opened = controller
        val activity = controller.get()
        waitUntil { (activity.supportFragmentManager.findFragmentByTag(tag) as? T)?.view != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag(tag) as T
        drawToPng(dialog.requireDialog().window!!.decorView, tag)
        return activity to dialog
    }

    /** Registers [email] as the game's sign-up does and keeps the flow state the server answers. */
    private fun register(email: String): SignupFlowState {
        val agent = onSdk { NetflixPlatformProvider.waitForAgent(UserAgent::class.java) }!!
        val answered = CompletableDeferred<SignupFlowState?>()
        agent.signupRegistrationSubmit(email, NGPSignupRegistrationInputFields(second = Optional.present("zoe-pw")),
            object : UserAgent.NgpSignupStepCallback {
                override fun onSuccess(state: SignupFlowState?) { answered.complete(state) }
                override fun onError(error: Status, state: SignupFlowState?) { answered.complete(null) }
            })
        return onSdk { answered.await() }!!.also { SdkLastSignupFlowState.lastSignupFlowState = it }
    }

    @Test
    fun confirmTrialWaitsForTheRequiredConsentThenSignsTheRegisteredPlayerIn() {
        register("zoe@example.com")

        val (activity, dialog) = openDialog<ConfirmTrialDialogFragment>(ConfirmTrialDialogFragment.TAG)
        val root = dialog.requireView()
        assertEquals("Your free trial is ready", root.findViewById<TextView>(R.id.header)!!.text.toString())
        val confirm = root.findViewById<TextView>(R.id.primary_button)!!
        assertEquals("Start free trial", confirm.text.toString())
        // The required consent is not ticked: confirm stays disabled and nobody is signed in.
        assertFalse(confirm.isEnabled)
        val boxes = root.findViewById<android.view.ViewGroup>(R.id.consents)!!
        boxes.getChildAt(0).findViewById<CheckBox>(R.id.consent_checkbox)!!.isChecked = true
        assertTrue(confirm.isEnabled)

        confirm.performClick()
        waitUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)
        assertTrue(AccountOperations.of(server).signedInAccount() != null)
        assertEquals("zoe", userAgent()!!.currentProfile?.profileName)
        assertEquals(true, userAgent()!!.isUserLoggedIn)
    }

    @Test
    fun accountFoundShowsTheServersTextsAndContinuesWithTheFlowKey() {
        AccountOperations.of(server).addAccount("yan@example.com", "yan-pw", true, false)
        val state = register("yan@example.com")

        val (activity, dialog) = openDialog<AccountFoundDialogFragment>(AccountFoundDialogFragment.TAG)
        val root = dialog.requireView()
        assertEquals("Welcome back", root.findViewById<TextView>(R.id.account_found_title)!!.text.toString())
        assertEquals("This email already has an account. Continue to play with it.", root.findViewById<TextView>(R.id.account_found_message)!!.text.toString())

        root.findViewById<TextView>(R.id.account_found_continue)!!.performClick()
        waitUntil { SignupOperations.of(server).continuedFlows().isNotEmpty() }
        assertEquals(listOf(state.id), SignupOperations.of(server).continuedFlows())
        assertFalse(dialog.isAdded && dialog.dialog?.isShowing == true)
        assertFalse(activity.isDestroyed)
    }
}
