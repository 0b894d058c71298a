/*
 * The player gate as the server configures it: the configuration agent reads the gate settings
 * when it starts, so the in-game menu is gated; a birth year in the server's age range passes, one outside it is refused
 * with the attempts left.
 */
package com.netflix.mediaclient.ui.auth.parentalgate

import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.example.gameserver.GameServer
import com.example.gameserver.PlayerGateOperations
import com.example.hostgame.HostAppRunner
import com.example.hostgame.waitUntil
import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.model.event.session.Session
import com.netflix.cl.model.event.session.SessionEnded
import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.service.NetflixPlatformImpl
import com.netflix.mediaclient.service.config.ConfigurationAgentImpl
import com.netflix.nfgsdk.internal.GameAppContext
import com.netflix.nfgsdk.internal.graphql.impl.GraphQLClientImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import com.netflix.mediaclient.net.EndpointSetting
import com.netflix.mediaclient.service.config.PlayerGateLocation
import com.netflix.mediaclient.ui.drawToPng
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
import java.util.Calendar

/**
 * Native graphics mode lets drawToPng render the dialog in the passing test.
 */
@RunWith(HostAppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PlayerGateServerConfigTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set by openGate before every test and torn down by close, which relies on it being
     * initialized.
     */
    private lateinit var gate: ActivityController<PlayerGateDialogActivity>

    companion object {
        // Seeds the server's gate settings once for the class. The tests expect an age of 30 to
        // pass and an age of 19 to be refused under these settings.
        private val server = GameServer.start(0).also {
            System.setProperty(EndpointSetting.PROPERTY, it.endpoint())
            PlayerGateOperations.of(it).setGate(listOf("IN_GAME_MENU"), 2, 21, 60)
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            // Clears the endpoint before stopping the server, so test classes that run later do
            // not reach this stopped server.
            System.clearProperty(EndpointSetting.PROPERTY)
            server.stop()
        }
    }

    @Before
    fun openGate() {
        // Builds a platform whose only agent is the configuration agent, with a logger that drops
        // everything. This is the code path that fetches the gate settings from the server.
        val clientContext = GameAppContext.getInstance(app)
        val logger = object : ClLogger {
            override fun logSession(session: Session): Long? = null
            override fun logEvent(event: DiscreteEvent) {}
            override fun logError(throwable: Throwable) {}
            override fun logSessionEnded(session: SessionEnded) = true
        }
        // Dispatchers.Unconfined starts coroutines on the calling thread until their first
        // suspension, so startup work begins inside initialize().
        NetflixPlatformImpl(clientContext, listOf(ConfigurationAgentImpl(clientContext, listOf(), logger)), CoroutineScope(Dispatchers.Unconfined)).also {
            // The GraphQL client is registered on the agent manager before initialize() is called.
            it.getAgentManager().register(GraphQLClientImpl.create(clientContext.getContext()))
            it.initialize()
        }
        // The settings arrive from the server while the agent starts.
        waitUntil { PlayerGateConfigProvider.getPlayerGateConfigProvider().isLocationEnabled(PlayerGateLocation.IN_GAME_MENU) }
        // Runs only after the wait above sees IN_GAME_MENU enabled; otherwise showIfConfigured
        // could still see the old, ungated provider.
        PlayerGateDialogActivity.showIfConfigured(app, PlayerGateLocation.IN_GAME_MENU, true, "gate-server-1")
        // Builds the gate activity from the intent showIfConfigured recorded on the application's
        // shadow.
        gate = Robolectric.buildActivity(PlayerGateDialogActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun close() {
        // Destroys the gate, then idles so its teardown work runs before the provider is reset.
        gate.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        // Later test classes start from an ungated SDK.
        PlayerGateConfigProvider.setPlayerGateConfigProvider(PlayerGateConfigProvider(emptySet(), 3, 18, 100))
    }

    /**
     * Casts the fragment found by tag, so the test fails if the dialog is missing.
     */
    private fun dialog() = gate.get().supportFragmentManager.findFragmentByTag("PlayerGateDialog") as PlayerGateDialog

    private fun answer(age: Int) {
        // Types the current year minus the age. In year Y, answer(30) enters Y−30.
        dialog().requireView().findViewById<EditText>(R.id.player_gate_birth_year)!!.setText("${Calendar.getInstance().get(Calendar.YEAR) - age}")
        dialog().requireView().findViewById<Button>(R.id.player_gate_continue)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aBirthYearInTheServersRangePasses() {
        // Renders the dialog's window to an image named "player-gate" before answering.
        drawToPng(dialog().requireDialog().window!!.decorView, "player-gate")
        answer(30)
        // An accepted year finishes the gate activity.
        assertTrue(gate.get().isFinishing)
    }

    @Test
    fun aBirthYearBelowTheServersMinimumIsRefused() {
        answer(19)
        assertFalse(gate.get().isFinishing)
        // The expected text comes from the plural resource with quantity 1 and argument 1, so the
        // check follows the resource's wording instead of a fixed sentence.
        assertEquals(app.resources.getQuantityString(R.plurals.player_gate_wrong_birth_year, 1, 1),
            dialog().requireView().findViewById<TextView>(R.id.player_gate_message)!!.text.toString())
    }
}
