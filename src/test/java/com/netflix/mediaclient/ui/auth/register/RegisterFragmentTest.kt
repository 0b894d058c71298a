/*
 * The registration form as the SDK's sign-up upsell opens it (SdkAuthActivity's REGISTER step),
 * against the stand-in sign-in service: a new email and password register, the confirm-trial dialog
 * opens and, once the account is confirmed there, the player is signed in and the flow ends; a malformed email shows its error and sends
 * nothing; the country picker lists the configuration's countries and sets the one chosen.
 */
package com.netflix.mediaclient.ui.auth.register

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.apollographql.apollo3.api.Optional
import com.example.gameserver.AccountOperations
import com.example.gameserver.GameServer
import com.example.hostgame.HostAppRunner
import com.example.hostgame.onSdk
import com.example.hostgame.waitUntil
import com.netflix.mediaclient.net.EndpointSetting
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.auth.SdkAuthActivity
import com.netflix.mediaclient.ui.auth.login.phone.CountrySelectorTakeoverDialogFragment
import com.netflix.mediaclient.ui.drawToPng
import com.netflix.nfgsdk.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode

/**
 * Each test opens its own form, but the server in the companion, and any account registered on it,
 * persists for the whole class.
 */
@RunWith(HostAppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RegisterFragmentTest {
    private val accounts = AccountOperations.of(server)
    private val app = RuntimeEnvironment.getApplication()
    private var opened: ActivityController<SdkAuthActivity>? = null

    companion object {
        /**
         * No accounts are seeded, so the email used in the registration test is new to the server.
         */
        private val server = GameServer.start(0).also { System.setProperty(EndpointSetting.PROPERTY, it.endpoint()) }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            // Clears the endpoint before stopping the server, so test classes that run later do
            // not reach this stopped server.
            System.clearProperty(EndpointSetting.PROPERTY)
            server.stop()
        }
    }

    /** No SDK screen stays counted as visible and nobody stays signed in. */
    @After
    fun close() {
        // Tears down the form, then idles so the posted teardown work finishes before the logout
        // below.
        opened?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        // Logs out only if a user is signed in. A test that never reaches the platform leaves the
        // agent null and skips this.
        userAgent()?.let { agent -> if (agent.isUserLoggedIn) onSdk { agent.logoutUser() } }
    }

    private fun userAgent() = NetflixPlatformProvider.getNetflixPlatform()?.getAgentRegistry()?.getAgent(UserAgent::class.java)

    /** Opens the sign-up upsell and waits for its registration form, bound to the server's configuration. */
    private fun openForm(): Pair<SdkAuthActivity, RegisterFragment> {
        // This call may record several started intents on the shadow.
        SdkAuthActivity.startSdkAuthActivityForUpsellRegister(app, "upsellRegister-1")
        // Drains every recorded intent, since generateSequence stops at the first null, and keeps
        // the last one aimed at SdkAuthActivity. last throws if none was started.
        val intent = generateSequence { shadowOf(app).nextStartedActivity }
            .last { it.component?.className == SdkAuthActivity::class.java.name }
        val controller = Robolectric.buildActivity(SdkAuthActivity::class.java, intent).setup()
        opened = controller
        val activity = controller.get()
        // Null until the fragment with RegisterFragment.TAG is attached.
        fun form() = activity.supportFragmentManager.findFragmentByTag(RegisterFragment.TAG) as? RegisterFragment
        // The submit button follows the typed fields once the configuration is bound.
        waitUntil { form()?.emailField != null }
        return activity to form()!!
    }

    /**
     * Idles after typing so the form's reaction to the new text, such as enabling submit, has run
     * before the caller checks it.
     */
    private fun RegisterFragment.type(email: String, password: String) {
        emailField!!.setText(email)
        passwordField!!.setText(password)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The !! fails the test at once if the form has no view with this id.
     */
    private fun RegisterFragment.find(id: Int): View = requireView().findViewById(id)!!

    @Test
    fun aNewEmailRegistersAndTheConfirmedPlayerIsSignedIn() {
        val (activity, form) = openForm()
        drawToPng(form.requireDialog().window!!.decorView, "register_form")
        form.type("max@example.com", "max-secret")
        // Submit is enabled only after both fields are filled.
        assertTrue(form.find(R.id.login_action_btn).isEnabled)
        form.find(R.id.login_action_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // After submit, the form is hidden and the status message shows the signing-in text.
        assertEquals(View.GONE, form.find(R.id.login_form).visibility)
        assertEquals(app.getString(R.string.login_progress_signing_in), (form.find(R.id.login_status_message) as TextView).text.toString())

        // The server keeps the registration until its account is confirmed: the confirm-trial
        // dialog opens by itself, and confirming there creates and signs in the account.
        fun confirmTrial() = activity.supportFragmentManager.findFragmentByTag(ConfirmTrialDialogFragment.TAG) as? ConfirmTrialDialogFragment
        // The dialog opens without any action from the test, so the test waits until it has a
        // view.
        waitUntil { confirmTrial()?.view != null }
        drawToPng(confirmTrial()!!.requireDialog().window!!.decorView, "register_confirm_trial")
        // Before confirmation, the server has no signed-in account even though the registration
        // was sent.
        assertNull(accounts.signedInAccount())
        // Ticks the consent in the first row. The test treats that one as the consent that enables
        // the confirm button.
        confirmTrial()!!.requireView().findViewById<ViewGroup>(R.id.consents)!!.getChildAt(0)
            .findViewById<CheckBox>(R.id.consent_checkbox)!!.isChecked = true
        confirmTrial()!!.requireView().findViewById<View>(R.id.primary_button)!!.performClick()
        // Captured right after the click so the assertions below read the same agent the
        // confirmation signed in.
        val agent = userAgent()!!
        waitUntil { activity.isFinishing }
        assertEquals(true, agent.isUserLoggedIn)
        // The test expects a profile named after the part of the email before the @.
        assertEquals("max", agent.currentProfile?.profileName)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aMalformedEmailShowsItsErrorAndRegistersNobody() {
        val (activity, form) = openForm()
        form.type("max-at-example", "max-secret")
        // Submits a value with no @, which the form should reject on its own.
        form.find(R.id.login_action_btn).performClick()
        // Runs the posted validation before the assertions; nothing asynchronous is awaited.
        shadowOf(Looper.getMainLooper()).idle()

        val error = form.find(R.id.email_inline_error) as TextView
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals(app.getString(R.string.invalid_email_2), error.text.toString())
        // Only the email error shows; the password error view stays gone.
        assertEquals(View.GONE, form.find(R.id.password_inline_error).visibility)
        // The form stays visible, meaning it never switched to the signing-in progress state.
        assertEquals(View.VISIBLE, form.find(R.id.login_form).visibility)
        assertFalse(activity.isFinishing)
        assertNull(accounts.signedInAccount())
    }

    @Test
    fun theCountryPickerSetsTheChosenCountry() {
        val (activity, form) = openForm()
        // Opens the country picker, which appears as a separate dialog fragment.
        form.find(R.id.country_picker).performClick()
        fun picker() = activity.supportFragmentManager.findFragmentByTag("CountrySelectorTakeoverDialogFragment") as? CountrySelectorTakeoverDialogFragment
        fun list() = picker()?.view?.findViewById<RecyclerView>(R.id.recyclerView)
        // Waits for the adapter to be filled from the configuration's countries, not just for the
        // picker to exist.
        waitUntil { (list()?.adapter?.itemCount ?: 0) > 0 }
        val list = list()!!
        val root = picker()!!.requireDialog().window!!.decorView
        // With no laid-out rows, the RecyclerView has no children to search. Measuring and laying
        // out the root at an exact 1080×1920 creates the rows that fit on that screen.
        if (list.childCount == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, root.measuredWidth, root.measuredHeight)
        }
        drawToPng(root, "register_country_picker")
        // Only rows that were laid out are searched, so a France row must be among them, or first
        // throws.
        val france = (0 until list.childCount).map { list.getChildAt(it) as TextView }.first { it.text.startsWith("France") }
        // A row reads the country name, two spaces, then the dialing code.
        assertEquals("France  +33", france.text.toString())
        france.performClick()
        // Picking a row dismisses the picker, so the test waits until its tag lookup returns null.
        waitUntil { picker() == null }

        // After the choice, the picker's label shows the country code instead of the name.
        assertEquals("FR", (form.find(R.id.country_picker) as TextView).text.toString())
    }
}
