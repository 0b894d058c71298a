/*
 * Checks how PlayerGateDialogActivity.showIfConfigured routes a request for the in-game menu. When
 * that location is not gated, it starts MenuActivity at once. When it is gated, it starts the gate
 * activity, whose dialog either opens the menu on an accepted birth year or finishes without it on
 * cancel. Tests that gate the location swap the global PlayerGateConfigProvider; restore puts back
 * the provider captured at construction and destroys every gate activity opened. openGate builds
 * the activity from the intent recorded on the application's shadow, because launching only
 * records the intent.
 */
package com.netflix.mediaclient.ui.auth.parentalgate

import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import com.netflix.mediaclient.service.config.PlayerGateLocation
import com.netflix.mediaclient.ui.menu.MenuActivity
import com.netflix.nfgsdk.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.util.Calendar

@RunWith(com.example.hostgame.HostAppRunner::class)
class PlayerGateDialogActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Captured before any test replaces the provider, so restore can put back exactly what the
     * test found.
     */
    private val saved = PlayerGateConfigProvider.getPlayerGateConfigProvider()


    private val opened = mutableListOf<ActivityController<PlayerGateDialogActivity>>()

    /** Gates left open would count as SDK screens on show for the next tests. */
    @After
    fun restore() {
        PlayerGateConfigProvider.setPlayerGateConfigProvider(saved)
        opened.forEach { it.pause().stop().destroy() }
    }

    /**
     * Gates only IN_GAME_MENU, accepting ages 18 to 100 and allowing 3 failures.
     */
    private fun gateInGameMenu() = PlayerGateConfigProvider.setPlayerGateConfigProvider(
        PlayerGateConfigProvider(setOf(PlayerGateLocation.IN_GAME_MENU), maximumGateFailures = 3, minimumAge = 18, maximumAge = 100)
    )

    /** Starts the gate for the in-game menu and returns the activity showing the dialog. */
    private fun openGate(): PlayerGateDialogActivity {
        PlayerGateDialogActivity.showIfConfigured(app, PlayerGateLocation.IN_GAME_MENU, true, "gate-1")
        val intent: Intent = shadowOf(app).nextStartedActivity
        // Confirms the gate activity, not the menu, was started, because the location is gated.
        assertEquals(PlayerGateDialogActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(PlayerGateDialogActivity::class.java, intent).setup().also { opened += it }.get()
        // Runs the posted fragment transaction so the dialog exists before gateView looks it up.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * The cast fails the test if no dialog with this tag is attached.
     */
    private fun PlayerGateDialogActivity.gateView() =
        (supportFragmentManager.findFragmentByTag("PlayerGateDialog") as PlayerGateDialog).requireView()

    @Test
    fun locationNotGatedOpensTheMenuDirectly() {
        // No gateInGameMenu call here, so the outcome depends on the provider already in effect
        // not gating IN_GAME_MENU.
        PlayerGateDialogActivity.showIfConfigured(app, PlayerGateLocation.IN_GAME_MENU, true, "gate-1")
        assertEquals(MenuActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun passingTheGateOpensTheMenuThenFinishes() {
        gateInGameMenu()
        val activity = openGate()
        // Enters the current year minus 30. In year Y that is Y−30, an age of 30, which lies
        // inside 18..100.
        activity.gateView().requireViewById<EditText>(R.id.player_gate_birth_year)
            .setText("${Calendar.getInstance().get(Calendar.YEAR) - 30}")
        activity.gateView().requireViewById<Button>(R.id.player_gate_continue).performClick()
        // The menu is started from the gate activity itself, so it is read from that activity's
        // shadow.
        assertEquals(MenuActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun cancellingTheGateFinishesWithoutTheMenu() {
        gateInGameMenu()
        val activity = openGate()
        activity.gateView().requireViewById<Button>(R.id.player_gate_cancel).performClick()
        assertTrue(activity.isFinishing)
        // Both shadows are checked, so a menu started through either the activity or the
        // application would fail the test.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
