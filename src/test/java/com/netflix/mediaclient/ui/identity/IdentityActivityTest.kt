/*
 * The handle screen against the stand-in server: a signed-in profile with no handle opens it and
 * gets the server's suggestion; a handle shorter than the rules allow is refused on the spot;
 * learn more opens its cards; a free handle is saved on the server; a handle another player holds
 * is refused with the server's answer.
 */
package com.netflix.mediaclient.ui.identity

import android.app.Activity
import com.example.hostgame.waitUntil
import com.example.hostgame.goOnline
import com.netflix.mediaclient.ui.drawToPng
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.example.gameserver.AccountOperations
import com.example.gameserver.GameServer
import com.example.hostgame.HostAppRunner
import com.example.hostgame.onSdk
import com.netflix.cl.model.AppView
import com.netflix.mediaclient.net.EndpointSetting
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.identity.interstitial.InterstitialDialogFragment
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
import java.time.Duration

@RunWith(HostAppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class IdentityActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Both controllers are built in openHandleScreen before every test and torn down in
     * closeHandleScreen after it.
     */
    private lateinit var game: ActivityController<Activity>
    private lateinit var screen: ActivityController<IdentityActivity>

    companion object {
        // The server and both accounts are created once, when the class is initialised; the id
        // that addProfile returns for Hana is kept so a test can read her saved handle back from
        // the server.
        private val server = GameServer.start(0).also {
            System.setProperty(EndpointSetting.PROPERTY, it.endpoint())
            val accounts = AccountOperations.of(it)
            hana = accounts.addProfile(accounts.addAccount("handle@example.com", "pw", true, false), "Hana", false, null)
            // The second account exists so another player can claim a handle in
            // aHandleAnotherPlayerHoldsIsRefused.
            accounts.addProfile(accounts.addAccount("other@example.com", "pw", true, false), "Otto", false, null)
        }
        // Declared after server but assigned inside its initialiser; a lateinit property has no
        // initialiser of its own, so this later declaration doesn't reset the value.
        private lateinit var hana: String

        @JvmStatic
        @AfterClass
        fun stopServer() {
            System.clearProperty(EndpointSetting.PROPERTY)
            server.stop()
        }
    }

    /**
     * Looks the agent up afresh on each call and fails with a null-pointer exception if the
     * platform or the UserAgent isn't registered.
     */
    private fun userAgent() = NetflixPlatformProvider.getNetflixPlatform()!!.getAgentRegistry().getAgent(UserAgent::class.java)!!

    @Before
    fun openHandleScreen() {
        // The save button asks for a validated internet connection.
        goOnline(app, validated = true)

        // Signs in with autoSelectProfile so a profile is already chosen when the handle screen
        // opens.
        onSdk { userAgent().loginUser(LoginParams.Password("handle@example.com", "pw", autoSelectProfile = true)) }
        // The game's screen the handle screen is opened from.
        game = Robolectric.buildActivity(Activity::class.java).setup()
        // The screen is started from the game activity, so its intent is read from that activity's
        // shadow rather than the application's.
        IdentityActivity.startIdentityCreationActivity(game.get(), true, AppView.netflixGameMenu, "identity-1")
        screen = Robolectric.buildActivity(IdentityActivity::class.java, shadowOf(game.get()).nextStartedActivity).setup()
        // The profile arrives and the server's suggestion fills the field.
        waitUntil { input().text.toString().isNotEmpty() }
    }

    @After
    fun closeHandleScreen() {
        // Destroys the handle screen before the game screen that opened it, runs any posted work,
        // then signs out only if a test left the user signed in, so the next test's login starts
        // fresh.
        screen.pause().stop().destroy()
        game.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        if (userAgent().isUserLoggedIn) onSdk { userAgent().logoutUser() }
    }

    /**
     * Fails at once with !! when the id isn't in the current layout.
     */
    private fun view(id: Int): View = screen.get().findViewById<View>(id)!!
    private fun input() = view(R.id.handle_input_field) as TextView
    private fun helper() = (view(R.id.handle_helper_text) as TextView).text.toString()

    @Test
    fun aHandleTooShortIsRefusedWithoutAsking() {
        // The length check runs as the text is set; the expected message is formatted with 3, so a
        // two-character handle is refused and the save button stays disabled without any request
        // to the server.
        input().text = "ab"
        assertEquals(app.getString(R.string.handle_error_dialog_message_short, 3), helper())
        assertFalse(view(R.id.handle_creation_button).isEnabled)
    }

    @Test
    fun learnMoreShowsTheCardsInTurn() {
        view(R.id.learn_more_button).performClick()
        // Advances the main looper by 16 ms so the dialog fragment gets added and its view created
        // before it is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        // single() fails if there is no interstitial dialog or more than one.
        val dialog = screen.get().supportFragmentManager.fragments.filterIsInstance<InterstitialDialogFragment>().single()
        val card = dialog.requireView()
        assertEquals("Hana", card.findViewById<TextView>(R.id.profile_name)!!.text.toString())
        drawToPng(dialog.requireDialog().window!!.decorView, "identity-learn-more")

        // The same button steps through the cards: the first click shows the handles card, the
        // second turns its label into the done text, and the third dismisses the dialog.
        val next = card.findViewById<View>(R.id.interstitial_next_button)!!
        next.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.interstitial_handles_card_title), card.findViewById<TextView>(R.id.handles_card_title)!!.text.toString())
        next.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.interstitial_done), (next as TextView).text.toString())
        next.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.get().supportFragmentManager.fragments.none { it is InterstitialDialogFragment })
    }

    @Test
    fun aFreeHandleIsSavedOnTheServer() {
        input().text = "HanaPlays7"
        // The availability check is asynchronous, so the test waits for the button to be enabled
        // before reading the helper text.
        waitUntil { view(R.id.handle_creation_button).isEnabled }
        assertEquals(app.getString(R.string.handle_available_text), helper())
        view(R.id.handle_creation_button).performClick()
        // Saving finishes the screen once the server accepts, so waiting for isFinishing also
        // waits for the save.
        waitUntil { screen.get().isFinishing }
        // Reads the handle back from the server using the profile id kept at setup.
        assertEquals("HanaPlays7", AccountOperations.of(server).handleOf(hana))
    }

    @Test
    fun aHandleAnotherPlayerHoldsIsRefused() {
        // Otto takes the handle first.
        onSdk { userAgent().logoutUser() }
        onSdk { userAgent().loginUser(LoginParams.Password("other@example.com", "pw", autoSelectProfile = true)) }
        onSdk { userAgent().setHandle("Taken42") }
        onSdk { userAgent().logoutUser() }
        onSdk { userAgent().loginUser(LoginParams.Password("handle@example.com", "pw", autoSelectProfile = true)) }

        input().text = "Taken42"
        // The check against the server is asynchronous, so the test waits for a final answer:
        // neither empty nor the checking text.
        waitUntil { helper().isNotEmpty() && helper() != app.getString(R.string.handle_checking_text) }
        assertEquals(app.getString(R.string.handle_error_not_available), helper())
        // The refusal leaves the save button disabled, so the taken handle can't be submitted.
        assertFalse(view(R.id.handle_creation_button).isEnabled)
    }
}
