/*
 * The sign-up dialogs as the SDK opens them for the game (the confirm-trial start of
 * SdkUiApi.completeConfirmTrialUIFlow), over the signup flow state the sign-up left, against the stand-in sign-in service: confirm trial
 * stays shut until its required consent is ticked, then creates the registered account and signs
 * it in; account found shows the server's texts and continues with the flow's key.
 */
package com.netflix.mediaclient.ui.auth.register

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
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
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.net.EndpointSetting
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.auth.SdkAuthActivity
import com.netflix.mediaclient.ui.auth.SdkLastSignupFlowState
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.graphql.data.fragment.ModeFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.fragment.StatefulSystemMetricsCollector
import com.netflix.nfgsdk.internal.graphql.data.fragment.accept
import com.netflix.nfgsdk.internal.graphql.data.fragment.readProcFile
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupRegistrationInputFields
import java.io.File
import java.io.FileOutputStream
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

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun flowState(fields: ModeFields) = SignupFlowState("flow-1", SignupFlowState.Mode(fields.__typename, fields), null)

    private fun consent(key: String, required: Boolean, text: String) =
        StatefulSystemMetricsCollector(key, required, StatefulSystemMetricsCollector.Label(text, readProcFile(text)), false)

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
        drawPng(dialog.requireDialog().window!!.decorView, tag)
        return activity to dialog
    }

    /** Draws the dialog as a person sees it, into target/screens (looked at, not checked). */
    private fun drawPng(view: View, name: String) {
        if (view.width == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        }
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/screens").mkdirs()
        FileOutputStream(File("target/screens", "$name.png")).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun confirmTrialWaitsForTheRequiredConsentThenSignsTheRegisteredPlayerIn() {
        val agent = onSdk { NetflixPlatformProvider.waitForAgent(UserAgent::class.java) }!!
        val submitted = CompletableDeferred<Boolean>()
        agent.signupRegistrationSubmit("zoe@example.com", NGPSignupRegistrationInputFields(second = Optional.present("zoe-pw")),
            object : UserAgent.NgpSignupStepCallback {
                override fun onSuccess(state: SignupFlowState?) { submitted.complete(true) }
                override fun onError(error: Status, state: SignupFlowState?) { submitted.complete(false) }
            })
        assertTrue(onSdk { submitted.await() })
        SdkLastSignupFlowState.lastSignupFlowState = flowState(
            ModeFields(
                "NGPSignupAccountConfirmMode", null, null, null, null,
                ModeFields.OnNGPSignupAccountConfirmMode(
                    ModeFields.SystemMetricsCollector("header", readProcFile("Your free trial is ready")),
                    null, null, null,
                    listOf(
                        ModeFields.SetEntry("terms", consent("terms", true, "I agree to the Terms of Use.")),
                        ModeFields.SetEntry("news", consent("news", false, "Send me news and offers.")),
                    ),
                    "https://example.com/privacy", "https://example.com/terms", null,
                    ModeFields.BuilderHolder(ModeFields.CompositeMetricsCollectorBuilder("cta", readProcFile("Start free trial"))),
                )
            )
        )

        val (activity, dialog) = openDialog<ConfirmTrialDialogFragment>(ConfirmTrialDialogFragment.TAG)
        val root = dialog.requireView()
        assertEquals("Your free trial is ready", root.findViewById<TextView>(R.id.header)!!.text.toString())
        val confirm = root.findViewById<View>(R.id.primary_button)!!
        // The required consent is not ticked: confirm stays disabled and nobody is signed in.
        assertFalse(confirm.isEnabled)
        val boxes = root.findViewById<android.view.ViewGroup>(R.id.consents)!!
        boxes.getChildAt(0).findViewById<CheckBox>(R.id.consent_checkbox)!!.isChecked = true
        assertTrue(confirm.isEnabled)

        confirm.performClick()
        waitUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)
        assertTrue(AccountOperations.of(server).signedInAccount() != null)
        assertEquals("zoe", agent.currentProfile?.profileName)
        assertEquals(true, agent.isUserLoggedIn)
    }

    @Test
    fun accountFoundShowsTheServersTextsAndContinuesWithTheFlowKey() {
        SdkLastSignupFlowState.lastSignupFlowState = flowState(
            ModeFields(
                "NGPSignupReturningAccountMode", null, null, null,
                ModeFields.OnNGPSignupReturningAccountMode(
                    ModeFields.SystemMetrics("title", readProcFile("Welcome back, Zoe")),
                    ModeFields.TextEntry("Your account is <b>ready</b> to play.", accept()),
                    ModeFields.HashEntryHolder(ModeFields.HashEntry("cta", readProcFile("Keep playing"))),
                ),
                null,
            )
        )

        val (activity, dialog) = openDialog<AccountFoundDialogFragment>(AccountFoundDialogFragment.TAG)
        val root = dialog.requireView()
        assertEquals("Welcome back, Zoe", root.findViewById<TextView>(R.id.account_found_title)!!.text.toString())
        assertEquals("Your account is ready to play.", root.findViewById<TextView>(R.id.account_found_message)!!.text.toString())

        root.findViewById<TextView>(R.id.account_found_continue)!!.performClick()
        waitUntil { SignupOperations.of(server).continuedFlows().isNotEmpty() }
        assertEquals(listOf("flow-1"), SignupOperations.of(server).continuedFlows())
        assertFalse(dialog.isAdded && dialog.dialog?.isShowing == true)
        assertFalse(activity.isDestroyed)
    }
}
