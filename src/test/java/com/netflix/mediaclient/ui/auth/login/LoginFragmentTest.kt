/*
 * The sign-in form as SdkAuthActivity shows it, against the stand-in sign-in service: a member's
 * email and password sign in and end the flow; an empty email shows its error and sends nothing.
 */
package com.netflix.mediaclient.ui.auth.login

import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import android.widget.EditText
import com.example.gameserver.AccountOperations
import com.example.gameserver.GameServer
import com.example.hostgame.HostAppRunner
import com.example.hostgame.composeRoot
import com.example.hostgame.onSdk
import com.example.hostgame.waitUntil
import com.netflix.mediaclient.net.EndpointSetting
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.auth.SdkAuthActivity
import com.netflix.mediaclient.ui.auth.welcome.WelcomeDialogFragment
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

/**
 * Each test builds a new instance, but the sign-in service lives in the companion, so every
 * account change and sign-in persists across tests until stopServer runs.
 */
@RunWith(HostAppRunner::class)
class LoginFragmentTest {
    /**
     * Server-side view of accounts, used to check which account, if any, the service recorded as
     * signed in, independent of the SDK's own state.
     */
    private val accounts = AccountOperations.of(server)
    private val app = RuntimeEnvironment.getApplication()

    // The tests share one server; each ends signed out.
    companion object {
        // Started once on first use of the class, and it sets EndpointSetting.PROPERTY before any
        // test opens the form, so every test signs in against this one instance.
        private val server = GameServer.start(0).also {
            System.setProperty(EndpointSetting.PROPERTY, it.endpoint())
            val accounts = AccountOperations.of(it)
            // Seeds the only account the tests use, with one profile. The sign-in test expects
            // that profile's name as the current profile afterwards.
            accounts.addProfile(accounts.addAccount("ann@example.com", "s3cret", true, false), "Ann", false, null)
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            // Clears the endpoint before stopping, so test classes that run later do not keep
            // pointing at a stopped server.
            System.clearProperty(EndpointSetting.PROPERTY)
            server.stop()
        }
    }

    @After
    fun signOut() {
        // Logs out only when a user is logged in, and does it through onSdk. When the platform or
        // agent does not exist yet, userAgent() is null and nothing runs, so the empty-email test
        // needs no sign-out.
        userAgent()?.let { agent -> if (agent.isUserLoggedIn) onSdk { agent.logoutUser() } }
    }

    /**
     * The safe calls make this null whenever the platform has not started or has no UserAgent
     * registered, instead of throwing.
     */
    private fun userAgent() = NetflixPlatformProvider.getNetflixPlatform()?.getAgentRegistry()?.getAgent(UserAgent::class.java)

    /**
     * Holds the controller of the form opened by the current test, so closeForm can walk it
     * through pause, stop and destroy. It stays null in a test that never opens one.
     */
    private var opened: ActivityController<SdkAuthActivity>? = null

    /** The form leaves the screen after each test, so no SDK screen stays counted as visible. */
    @After
    fun closeForm() {
        opened?.pause()?.stop()?.destroy()
    }

    private fun openLoginForm(): SdkAuthActivity {
        // This only records a started intent on the application's shadow. The next line takes that
        // intent and builds the activity from it, so the activity receives the same extras the SDK
        // put there.
        SdkAuthActivity.startSdkAuthActivity(app, "login-1")
        val activity = Robolectric.buildActivity(SdkAuthActivity::class.java, shadowOf(app).nextStartedActivity).setup()
            .also { opened = it }.get()
        // The flow opens on the welcome dialog, whose sign-in button leads to the form.
        val signIn = app.getString(R.string.welcome_sign_in)
        // Searches the welcome dialog's merged Compose semantics tree for a node whose text equals
        // the sign-in string. Every step is null-safe, so this yields null while the dialog or its
        // Compose root is still missing.
        fun signInNode() = (activity.supportFragmentManager.findFragmentByTag(WelcomeDialogFragment.TAG) as? WelcomeDialogFragment)
            ?.dialog?.window?.decorView?.composeRoot()?.semanticsOwner?.getAllSemanticsNodes(mergingEnabled = true).orEmpty()
            .firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == signIn } }
        // The welcome dialog appears asynchronously after setup, so the lookup is retried until
        // the node exists.
        waitUntil { signInNode() != null }
        // Fires the node's OnClick semantics action directly rather than simulating a touch. The
        // !! fails the test if the node has no click action.
        signInNode()!!.config[SemanticsActions.OnClick].action!!.invoke()
        // The form counts as shown once its submit button is in the activity's view tree.
        waitUntil { activity.findViewById<View>(R.id.login_action_btn) != null }
        return activity
    }

    /**
     * Fills email, then password, and clicks. The !! turns a missing field into an immediate
     * failure instead of a silent no-op.
     */
    private fun SdkAuthActivity.signIn(email: String, password: String) {
        findViewById<EditText>(R.id.login_email)!!.setText(email)
        findViewById<EditText>(R.id.login_password)!!.setText(password)
        findViewById<View>(R.id.login_action_btn)!!.performClick()
    }

    @Test
    fun emailAndPasswordSignInAndEndTheFlow() {
        val activity = openLoginForm()
        activity.signIn("ann@example.com", "s3cret")
        // Signing in goes through the service asynchronously, so the test waits for the activity
        // to start finishing instead of idling the looper once.
        waitUntil { activity.isFinishing }

        // On failure, the message adds the password error text, the server's signed-in account and
        // the agent, so a run that stays open shows why.
        assertTrue("still open: " + activity.findViewById<android.widget.TextView>(R.id.password_inline_error)?.text +
            ", signed in: " + accounts.signedInAccount() + ", agent: " + userAgent(), activity.isFinishing)
        // Comparing with true makes a missing agent fail the assertion rather than throw.
        assertEquals(true, userAgent()?.isUserLoggedIn)
        assertEquals("Ann", userAgent()?.currentProfile?.profileName)
    }

    @Test
    fun emptyEmailShowsItsErrorAndSignsNobodyIn() {
        val activity = openLoginForm()
        activity.signIn("", "s3cret")
        // Only validation is expected here, so running the posted main-looper work once is enough;
        // nothing is awaited.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.email_inline_error)!!.visibility)
        assertFalse(activity.isFinishing)
        // The server recorded no sign-in, showing the empty email never reached it.
        assertNull(accounts.signedInAccount())
    }
}
