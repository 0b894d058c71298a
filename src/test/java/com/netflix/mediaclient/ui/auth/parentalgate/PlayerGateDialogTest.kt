/*
 * Drives PlayerGateDialog directly inside a bare FragmentActivity. The config gates only the
 * in-game menu, for ages 18 to 100, with 2 allowed failures. The callbacks append to results, so
 * each test asserts the exact outcome sequence: "cancel", or "success after N", where N is the
 * value onSuccess receives. enterAge types the current year minus an age and presses continue.
 * Both show and enterAge idle the main looper so the dialog's reaction has happened before any
 * assertion.
 */
package com.netflix.mediaclient.ui.auth.parentalgate

import android.os.Looper
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.netflix.mediaclient.service.config.PlayerGateLocation
import com.netflix.nfgsdk.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

@RunWith(com.example.hostgame.HostAppRunner::class)
class PlayerGateDialogTest {
    private val saved = PlayerGateConfigProvider.getPlayerGateConfigProvider()
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val results = mutableListOf<String>()

    /**
     * JUnit creates a new instance for each test, so this config is installed before every test.
     * It runs after saved has already captured the previous provider.
     */
    init {
        PlayerGateConfigProvider.setPlayerGateConfigProvider(
            PlayerGateConfigProvider(setOf(PlayerGateLocation.IN_GAME_MENU), maximumGateFailures = 2, minimumAge = 18, maximumAge = 100)
        )
    }

    @After
    fun restore() = PlayerGateConfigProvider.setPlayerGateConfigProvider(saved)

    private fun show(location: PlayerGateLocation = PlayerGateLocation.IN_GAME_MENU) {
        PlayerGateDialog.showIfConfigured(activity.supportFragmentManager, location,
            null, onCancel = { results += "cancel" }, onSuccess = { results += "success after $it" })
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun enterAge(age: Int) {
        val view = (activity.supportFragmentManager.findFragmentByTag("PlayerGateDialog") as PlayerGateDialog).requireView()
        view.requireViewById<EditText>(R.id.player_gate_birth_year).setText("${Calendar.getInstance().get(Calendar.YEAR) - age}")
        view.requireViewById<Button>(R.id.player_gate_continue).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Looked up again on every read, so it is null once the dialog has been dismissed.
     */
    private val gate get() = activity.supportFragmentManager.findFragmentByTag("PlayerGateDialog")

    @Test
    fun locationNotGatedPassesWithoutTheDialog() {
        show(PlayerGateLocation.SIGN_UP)
        // An ungated location succeeds immediately with 0 and never adds the dialog.
        assertEquals(listOf("success after 0"), results)
        assertNull(gate)
    }

    @Test
    fun wrongBirthYearCountsAnAttemptThenAnAdultYearPasses() {
        show()
        enterAge(12)
        assertEquals(emptyList<String>(), results)
        val message = gate!!.requireView().requireViewById<android.widget.TextView>(R.id.player_gate_message).text
        // With 2 allowed failures and 1 used, the message reports 1 attempt left.
        assertEquals("That year of birth can't continue. 1 attempt left.", message.toString())
        enterAge(40)
        // The count handed to onSuccess is the earlier failure, so the value is 1, not 0.
        assertEquals(listOf("success after 1"), results)
        assertNull(gate)
    }

    @Test
    fun tooYoungUntilNoAttemptsRemainRefuses() {
        show()
        enterAge(12)
        // 150 is above the maximum age of 100, so it fails as well. That second failure reaches
        // the limit of 2, and only cancel is reported.
        enterAge(150)
        assertEquals(listOf("cancel"), results)
        assertNull(gate)
    }
}
