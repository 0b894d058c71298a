/*
 * The example game meets the SDK's registration form: it opens the sign-up upsell the way the
 * menu's start-membership button does, first submits a malformed email (the form shows its error
 * and sends nothing), picks a country in the country picker, then registers a new email and
 * password; the server keeps the registration and the confirm-trial dialog opens, where the game
 * ticks the required consent and confirms the account and the new player is signed in, which ends
 * the flow. It signs out at the end. Each step prints what it saw.
 */
package com.example.hostgame

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.auth.SdkAuthActivity
import com.netflix.mediaclient.ui.auth.register.ConfirmTrialDialogFragment
import com.netflix.mediaclient.ui.auth.register.RegisterFragment
import com.netflix.nfgsdk.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Registers email (a new player's address) through the SDK's registration form. */
fun playRegister(activity: Activity, email: String = "kim@example.com") {
    val app = activity.application
    val agent = NetflixPlatformProvider.getNetflixPlatform()?.getAgentRegistry()?.get(UserAgent::class.java) ?: return
    SdkAuthActivity.startSdkAuthActivityForUpsellRegister(app, "upsellRegister-example")
    val intent = generateSequence { shadowOf(app).nextStartedActivity }
        .lastOrNull { it.component?.className == SdkAuthActivity::class.java.name } ?: return println("[host game] no registration screen started")
    val controller = Robolectric.buildActivity(SdkAuthActivity::class.java, intent).setup()
    val screen = controller.get()
    fun form() = screen.supportFragmentManager.findFragmentByTag(RegisterFragment.TAG) as? RegisterFragment
    waitUntil { form()?.emailField != null }
    val root = form()?.view ?: run {
        println("[host game] registration form did not open")
        controller.pause().stop().destroy()
        return
    }
    fun submit(address: String, password: String) {
        root.findViewById<EditText>(R.id.login_email)!!.setText(address)
        root.findViewById<EditText>(R.id.login_password)!!.setText(password)
        shadowOf(Looper.getMainLooper()).idle()
        root.findViewById<View>(R.id.login_action_btn)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    submit("kim-at-example", "kim-secret")
    println("[host game] register 'kim-at-example': ${root.findViewById<TextView>(R.id.email_inline_error)!!.text}")

    root.findViewById<View>(R.id.country_picker)!!.performClick()
    fun countries() = screen.supportFragmentManager.findFragmentByTag("CountrySelectorTakeoverDialogFragment")
        ?.view?.findViewById<RecyclerView>(R.id.recyclerView)
    waitUntil { (countries()?.childCount ?: 0) > 0 }
    val rows = countries()?.let { list -> (0 until list.childCount).map { list.getChildAt(it) as TextView } }.orEmpty()
    println("[host game] country picker lists ${rows.map { it.text }}")
    rows.firstOrNull { it.text.startsWith("Japan") }?.performClick()
    waitUntil { countries() == null }
    println("[host game] country chosen: ${root.findViewById<TextView>(R.id.country_picker)!!.text}")

    submit(email, "kim-secret")
    println("[host game] register $email: ${root.findViewById<TextView>(R.id.login_status_message)!!.text}")
    fun confirmTrial() = screen.supportFragmentManager.findFragmentByTag(ConfirmTrialDialogFragment.TAG) as? ConfirmTrialDialogFragment
    waitUntil { confirmTrial()?.view != null }
    println("[host game] confirm-trial dialog opened by itself: ${confirmTrial()?.view != null}")
    // The required consent is ticked first, as the confirm button stays disabled until it is.
    confirmTrial()?.requireView()?.findViewById<ViewGroup>(R.id.consents)?.getChildAt(0)?.findViewById<CheckBox>(R.id.consent_checkbox)?.isChecked = true
    confirmTrial()?.requireView()?.findViewById<View>(R.id.primary_button)?.performClick()
    waitUntil { screen.isFinishing }
    println("[host game] registration screen closed ${screen.isFinishing}, signed in as ${agent.currentProfile?.profileName}")
    controller.pause().stop().destroy()
    shadowOf(Looper.getMainLooper()).idle()
    onSdk { agent.logoutUser() }
}
