/*
 * The profile screens in the example game: a player signed in to an account with several
 * profiles and none chosen gets the SDK's profile gate through SdkUiApi.completeShowProfileGateFlow;
 * they tap the PIN-locked profile, type a wrong PIN (the PIN dialog shows its error), then the
 * right one, and the game goes on as that profile. Each step prints what came back.
 */
package com.example.hostgame

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.example.gameserver.AccountOperations
import com.example.gameserver.GameServer
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.ui.profiles_gate.ProfilesGateActivity
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinDialogFragment
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.GameAppContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

class ProfileScreensPlay(private val activity: Activity, server: GameServer) {
    private val userAgent = NetflixPlatformProvider.getNetflixPlatform()?.getAgentRegistry()?.get(UserAgent::class.java)

    init {
        val accounts = AccountOperations.of(server)
        val account = accounts.addAccount(EMAIL, PASSWORD, true, false)
        accounts.addProfile(account, "Pat", false, null)
        accounts.addProfile(account, "Lou", false, PIN)
    }

    fun run() {
        val agent = userAgent ?: return println("[host game] no user agent in the platform")
        // No autoSelectProfile here, so the account stays without a chosen profile and the gate
        // has a reason to open.
        println("[host game] sign in as $EMAIL, no profile chosen -> ${onSdk { agent.loginUser(LoginParams.Password(EMAIL, PASSWORD)) }.status.statusCode}")
        // On Dispatchers.Main this coroutine's work runs only when the loop below idles the main
        // looper.
        val gate = CoroutineScope(Dispatchers.Main).launch {
            GameAppContext.getInstance(activity).sdkUiApi.completeShowProfileGateFlow(ProfileGateReason.ssoTokenSignIn)
        }
        val screens = mutableListOf<ActivityController<*>>()
        var step = 0
        val end = System.currentTimeMillis() + 60_000
        while (!gate.isCompleted && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            // Each pass takes at most one started intent; a null intent or component leaves type
            // null and builds nothing.
            val started = shadowOf(activity.application).nextStartedActivity
            val type = started?.component?.className?.let { Class.forName(it) }
            if (type != null) screens += Robolectric.buildActivity(type.asSubclass(Activity::class.java), started).setup()
            // The most recently built screen is the one in front, so only it is inspected.
            val screen = screens.lastOrNull()?.get()
            val list = (screen as? ProfilesGateActivity)?.findViewById<LinearLayout>(R.id.profiles_list)
            val pin = ((screen as? FragmentActivity)?.supportFragmentManager
                ?.findFragmentByTag(ProfilePinDialogFragment.TAG) as? ProfilePinDialogFragment)?.view
            when {
                // The list may be empty when the screen is first built, so the tap waits for at
                // least one row.
                step == 0 && list != null && list.childCount > 0 -> {
                    println("[host game] profile gate shows ${list.childCount} profiles, tap Lou")
                    (0 until list.childCount).map { list.getChildAt(it) }
                        .first { it.findViewById<TextView>(R.id.profile_name)?.text == "Lou" }.performClick()
                    step = 1
                }
                // The dialog is looked up by its tag on every pass, so it is found as soon as it
                // is attached.
                step == 1 && pin != null -> {
                    println("[host game] PIN dialog open, type the wrong PIN 0000")
                    // 0000 has as many digits as PIN but is not PIN, so it is rejected.
                    pin.findViewById<EditText>(R.id.profile_pin_field)!!.setText("0000")
                    step = 2
                }
                // Step 2 waits for the error icon to become visible before typing PIN, so the
                // printed error belongs to the wrong PIN.
                step == 2 && pin?.findViewById<View>(R.id.profile_pin_error_icon)?.visibility == View.VISIBLE -> {
                    println("[host game] PIN dialog says: ${pin.findViewById<TextView>(R.id.profile_pin_error)?.text}; type $PIN")
                    pin.findViewById<EditText>(R.id.profile_pin_field)!!.setText(PIN)
                    // Step 3 matches no branch; the loop keeps idling until the gate flow
                    // completes.
                    step = 3
                }
            }
            // A screen that finished leaves, as the system would take it down.
            screens.filter { it.get().isFinishing }.forEach { it.pause().stop().destroy(); screens -= it }
            Thread.sleep(5)
        }
        // Screens still open when the loop ends, through completion or timeout, are torn down
        // here.
        screens.forEach { it.pause().stop().destroy() }
        // After the right PIN this is expected to be the PIN-locked profile; on timeout it is
        // whatever the agent holds.
        println("[host game] profile gate closed: playing as ${agent.currentProfile?.profileName}")
        println("[host game] sign out -> ${onSdk { agent.logoutUser() }.statusCode}")
    }

    private companion object {
        const val EMAIL = "pat@example.com"
        const val PASSWORD = "pat-pw"
        const val PIN = "2468"
    }
}
