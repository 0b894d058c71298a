/*
 * The profile gate against the stand-in server: a signed-in account's profile is selected by a
 * tap; a PIN-locked profile asks its PIN in the PIN dialog, where a wrong PIN shows the PIN error
 * and leaves it unselected, and the right one selects it.
 */
package com.netflix.mediaclient.ui.profiles_gate

import android.graphics.Bitmap
import com.example.hostgame.waitUntil
import com.netflix.mediaclient.ui.drawToPng
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.example.gameserver.AccountOperations
import com.example.gameserver.GameServer
import com.example.hostgame.HostAppRunner
import com.example.hostgame.onSdk
import com.netflix.mediaclient.net.EndpointSetting
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinDialogFragment
import com.netflix.nfgsdk.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(HostAppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfilesGateActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Holds the controller so closeAndSignOut can destroy it; null when a test failed before the
     * gate was built.
     */
    private var opened: ActivityController<ProfilesGateActivity>? = null

    companion object {
        /**
         * The server, its endpoint property and one account with two profiles are set up once per
         * class; only the second profile, Cy, has a PIN, which the PIN test enters.
         */
        private val server = GameServer.start(0).also {
            System.setProperty(EndpointSetting.PROPERTY, it.endpoint())
            val accounts = AccountOperations.of(it)
            val account = accounts.addAccount("gate@example.com", "pw", true, false)
            accounts.addProfile(account, "Bo", false, null)
            accounts.addProfile(account, "Cy", false, "1234")
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            // Both the property and the server are undone, so later test classes do not reach this
            // server.
            System.clearProperty(EndpointSetting.PROPERTY)
            server.stop()
        }
    }

    /**
     * Looked up on every call; the !! throws when no platform or agent is registered.
     */
    private fun userAgent() = NetflixPlatformProvider.getNetflixPlatform()!!.getAgentRegistry().getAgent(UserAgent::class.java)!!

    @Before
    fun signIn() {
        // Each test starts signed in to the account, because the gate lists the signed-in
        // account's profiles.
        onSdk { userAgent().loginUser(LoginParams.Password("gate@example.com", "pw")) }
    }

    @After
    fun closeAndSignOut() {
        // The gate is destroyed before logging out, and the logout pairs with the login in signIn.
        opened?.pause()?.stop()?.destroy()
        onSdk { userAgent().logoutUser() }
    }

    private fun openGate(): ProfilesGateActivity {
        // The gate is started under the key gate-1, and the intent it started is then read back
        // from the application's shadow to build the activity.
        ProfilesGateActivity.startProfilesGatesActivityForResult(app, "gate-1")
        val activity = Robolectric.buildActivity(ProfilesGateActivity::class.java, shadowOf(app).nextStartedActivity).setup()
            .also { opened = it }.get()
        // Waits until both profiles are rows in the list; the !! throws when the layout has no
        // profiles_list.
        waitUntil { activity.findViewById<LinearLayout>(R.id.profiles_list)!!.childCount == 2 }
        return activity
    }

    private fun ProfilesGateActivity.tap(name: String) {
        // Clicks the row whose profile_name text equals name; first throws NoSuchElementException
        // when no row matches, so a missing profile fails the test.
        val list = findViewById<LinearLayout>(R.id.profiles_list)!!
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.profile_name)!!.text == name }.performClick()
    }

    @Test
    fun tappingAProfileSelectsItAndEndsTheGate() {
        val activity = openGate()
        activity.tap("Bo")
        // The gate finishing signals that the selection went through, and the current profile is
        // checked only after that.
        waitUntil { activity.isFinishing }

        assertTrue(activity.isFinishing)
        assertEquals("Bo", userAgent().currentProfile?.profileName)
    }

    @Test
    fun wrongPinShowsTheDialogsErrorAndTheRightPinSelects() {
        val activity = openGate()
        activity.tap("Cy")
        // Idling runs the tap's posted work so the PIN dialog is added before it is looked up by
        // its tag; the cast throws when no such fragment is there.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag(ProfilePinDialogFragment.TAG) as ProfilePinDialogFragment
        val pin = dialog.requireView().findViewById<EditText>(R.id.profile_pin_field)!!
        // Only text is set and no submit is pressed; the wait below depends on the wrong PIN alone
        // making the error icon visible.
        pin.setText("9999")
        val errorIcon = dialog.requireView().findViewById<View>(R.id.profile_pin_error_icon)!!
        waitUntil { errorIcon.visibility == View.VISIBLE }

        assertEquals(app.getString(R.string.label_pin_error),
            dialog.requireView().findViewById<TextView>(R.id.profile_pin_error)!!.text.toString())
        // After a wrong PIN the gate must still be open and the locked profile not selected.
        assertFalse(activity.isFinishing)
        assertTrue(userAgent().currentProfile?.profileName != "Cy")
        drawToPng(dialog.requireDialog().window!!.decorView, "profile-pin-dialog")

        // The right PIN goes into the same field while the dialog is still shown; the gate
        // finishing and Cy becoming current confirm the selection.
        pin.setText("1234")
        waitUntil { activity.isFinishing }
        assertEquals("Cy", userAgent().currentProfile?.profileName)
    }

}
