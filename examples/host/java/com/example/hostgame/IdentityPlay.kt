/*
 * The handle screen in the example game: a player signed in to a profile with no handle opens the
 * screen the menu's game-handle row opens (IdentityActivity), gets the server's suggestion, types
 * a handle too short (the screen says so), opens the learn-more cards, then types a free handle
 * and saves it. Each step prints what came back.
 */
package com.example.hostgame

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.example.gameserver.AccountOperations
import com.example.gameserver.GameServer
import com.netflix.cl.model.AppView
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.NetflixActivitySessionKeyGenerator
import com.netflix.mediaclient.ui.identity.IdentityActivity
import com.netflix.mediaclient.ui.identity.interstitial.InterstitialDialogFragment
import com.netflix.nfgsdk.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class IdentityPlay(private val activity: Activity, server: GameServer) {
    private val userAgent = NetflixPlatformProvider.getNetflixPlatform()?.getAgentRegistry()?.get(UserAgent::class.java)

    init {
        val accounts = AccountOperations.of(server)
        accounts.addProfile(accounts.addAccount(EMAIL, PASSWORD, true, false), "Hana", false, null)
    }

    fun run() {
        val agent = userAgent ?: return println("[host game] no user agent in the platform")
        // The device is online: the screen saves only over a validated connection.
        goOnline(activity, validated = true)

        // autoSelectProfile picks the account's single profile, so currentProfile is set before
        // the screen opens.
        println("[host game] sign in as $EMAIL -> ${onSdk { agent.loginUser(LoginParams.Password(EMAIL, PASSWORD, autoSelectProfile = true)) }.status.statusCode}")
        // The second argument is true here, since the new profile's fullHandle is null or empty.
        IdentityActivity.startIdentityCreationActivity(
            activity, agent.currentProfile?.fullHandle.isNullOrEmpty(), AppView.netflixGameMenu,
            NetflixActivitySessionKeyGenerator.generate("openGameIdentity"),
        )
        // The screen was started from the application, so its intent is taken from the
        // application's shadow, not the activity's; setup() takes it through create, start and
        // resume.
        val screen = Robolectric.buildActivity(IdentityActivity::class.java, shadowOf(activity.application).nextStartedActivity).setup()
        val identity = screen.get()
        val input = identity.findViewById<TextView>(R.id.handle_input_field)!!
        val helper = identity.findViewById<TextView>(R.id.handle_helper_text)!!
        val save = identity.findViewById<View>(R.id.handle_creation_button)!!
        // The input is empty until the server's suggestion arrives, so this waits for it before
        // reading it.
        waitUntil { input.text.isNotEmpty() }
        println("[host game] handle screen '${identity.findViewById<TextView>(R.id.handle_title)!!.text}' suggests '${input.text}'")

        // Two characters are too few, so the helper text shows the length error and save stays
        // disabled.
        input.text = "ab"
        println("[host game] typed 'ab' -> '${helper.text}', save enabled: ${save.isEnabled}")

        identity.findViewById<View>(R.id.learn_more_button)!!.performClick()
        waitUntil { identity.supportFragmentManager.fragments.any { it is InterstitialDialogFragment } }
        val cards = identity.supportFragmentManager.fragments.filterIsInstance<InterstitialDialogFragment>().single().requireView()
        val next = cards.findViewById<TextView>(R.id.interstitial_next_button)!!
        println("[host game] learn more: card for '${cards.findViewById<TextView>(R.id.profile_name)!!.text}'")
        // waitUntil runs its loop body once before checking, so waitUntil { true } advances the
        // looper by one 16 ms step after each tap.
        repeat(3) { next.performClick(); waitUntil { true } }
        println("[host game] learn more closed: ${identity.supportFragmentManager.fragments.none { it is InterstitialDialogFragment }}")

        input.text = HANDLE
        // Save becomes enabled only after the screen has checked the typed handle, which may take
        // looper steps.
        waitUntil { save.isEnabled }
        println("[host game] typed '$HANDLE' -> '${helper.text}'")
        save.performClick()
        waitUntil { identity.isFinishing }
        // The screen is torn down before the profile is read, so the printed handle is the one
        // kept after the save.
        screen.pause().stop().destroy()
        println("[host game] handle saved: profile's handle is now '${agent.currentProfile?.fullHandle}'")
        println("[host game] sign out -> ${onSdk { agent.logoutUser() }.statusCode}")
    }

    private companion object {
        const val EMAIL = "hana@example.com"
        const val PASSWORD = "hana-pw"
        const val HANDLE = "HanaPlays7"
    }
}
