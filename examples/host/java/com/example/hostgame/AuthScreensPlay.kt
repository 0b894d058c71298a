/*
 * The example game meets the SDK's sign-up dialogs: it registers a new player, asks the SDK for
 * the confirm-trial screen (SdkUiApi.completeConfirmTrialUIFlow) over the flow state the server
 * answered, with the server's texts, first presses confirm with the
 * required consent unticked, then ticks it and confirms; after signing out it registers a member's
 * email, is shown the returning-account dialog and continues. Each screen is closed at the end.
 */
package com.example.hostgame

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.apollographql.apollo3.api.Optional
import com.example.gameserver.GameServer
import com.example.gameserver.SignupOperations
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.auth.SdkAuthActivity
import com.netflix.mediaclient.ui.auth.SdkLastSignupFlowState
import com.netflix.mediaclient.ui.auth.register.AccountFoundDialogFragment
import com.netflix.mediaclient.ui.auth.register.ConfirmTrialDialogFragment
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.GameAppContext
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupRegistrationInputFields
import kotlinx.coroutines.CompletableDeferred
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Plays the confirm-trial dialog with email, a new player's address, and the account-found dialog with member's. */
fun playAuthScreens(activity: Activity, server: GameServer, member: String, email: String = "lee@example.com") {
    val app = activity.application
    val agent = NetflixPlatformProvider.getNetflixPlatform()?.getAgentRegistry()?.get(UserAgent::class.java) ?: return
    fun authIntent(): android.content.Intent =
        generateSequence { shadowOf(app).nextStartedActivity }
            .filter { it.component?.className == SdkAuthActivity::class.java.name && it.hasExtra("netflixActivitySessionKey") }
            .last()
    fun <T : DialogFragment> open(tag: String, show: (SdkAuthActivity, T) -> Unit) {
        onSdk { GameAppContext.getInstance(app).sdkUiApi.completeConfirmTrialUIFlow() }
        val controller = Robolectric.buildActivity(SdkAuthActivity::class.java, authIntent()).setup()
        val screen = controller.get()
        @Suppress("UNCHECKED_CAST")
        fun dialog() = screen.supportFragmentManager.findFragmentByTag(tag) as? T
        waitUntil { dialog()?.view != null }
        dialog()?.let { show(screen, it) } ?: println("[host game] $tag did not open")
        controller.pause().stop().destroy()
        SdkLastSignupFlowState.lastSignupFlowState = null
    }

    /** Submits a registration for [address] and keeps the flow state the server answers, as the confirm-trial flow reads it. */
    fun register(address: String) {
        val submitted = CompletableDeferred<String>()
        agent.signupRegistrationSubmit(address, NGPSignupRegistrationInputFields(second = Optional.present("lee-pw")),
            object : UserAgent.NgpSignupStepCallback {
                override fun onSuccess(state: SignupFlowState?) {
                    SdkLastSignupFlowState.lastSignupFlowState = state
                    submitted.complete("OK, ${state?.mode?.name}")
                }
                override fun onError(error: Status, state: SignupFlowState?) { submitted.complete("${error.statusCode}") }
            })
        println("[host game] register $address -> ${onSdk { submitted.await() }}")
    }

    register(email)
    open<ConfirmTrialDialogFragment>(ConfirmTrialDialogFragment.TAG) { screen, dialog ->
        val root = dialog.requireView()
        val confirm = root.findViewById<View>(R.id.primary_button)!!
        println("[host game] confirm trial '${root.findViewById<TextView>(R.id.header)!!.text}', button '${(confirm as TextView).text}': confirm enabled with the terms unticked -> ${confirm.isEnabled}")
        root.findViewById<ViewGroup>(R.id.consents)!!.getChildAt(0).findViewById<CheckBox>(R.id.consent_checkbox)!!.isChecked = true
        println("[host game] terms ticked: confirm enabled -> ${confirm.isEnabled}")
        confirm.performClick()
        waitUntil { screen.isFinishing }
        println("[host game] confirmed: screen closed ${screen.isFinishing}, signed in as ${agent.currentProfile?.profileName}")
    }
    onSdk { agent.logoutUser() }

    // A member's email finds that account.
    register(member)
    open<AccountFoundDialogFragment>(AccountFoundDialogFragment.TAG) { _, dialog ->
        val root = dialog.requireView()
        println("[host game] account found '${root.findViewById<TextView>(R.id.account_found_title)!!.text}': " +
            "'${root.findViewById<TextView>(R.id.account_found_message)!!.text}' [${root.findViewById<TextView>(R.id.account_found_continue)!!.text}]")
        root.findViewById<View>(R.id.account_found_continue)!!.performClick()
        waitUntil { SignupOperations.of(server).continuedFlows().isNotEmpty() }
        println("[host game] continued with the returning account -> ${SignupOperations.of(server).continuedFlows()}")
    }
}
