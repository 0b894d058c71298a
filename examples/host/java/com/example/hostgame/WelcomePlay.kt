/*
 * The sign-in flow in the example game opens on the welcome dialog: the game asks the SDK for the
 * sign-in screen (SdkUiApi.completeLoginPasswordUIFlow), the player presses the dialog's sign-in
 * button, signs in on the form that follows, and the game's call returns. Then, as a kids build
 * (the host's KIDS_MODE meta-data set for a moment), the welcome screen shows this game's art from
 * its detail page on the server. Each step prints what came back.
 */
package com.example.hostgame

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import com.example.gameserver.AccountOperations
import com.example.gameserver.GameServer
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.auth.SdkAuthActivity
import com.netflix.mediaclient.ui.auth.login.LoginFragment
import com.netflix.mediaclient.ui.auth.welcome.WelcomeDialogFragment
import com.netflix.mediaclient.ui.auth.welcome.kids.KidsWelcomeViewModel
import com.netflix.mediaclient.ui.auth.welcome.kids.KidsWelcomeViewModelFactory
import com.netflix.mediaclient.ui.gdp.viewmodel.Async
import com.netflix.mediaclient.ui.kids.KidsConfigImpl
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.GameAppContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Signs in through the welcome dialog and the form as the player with email and password. */
fun playWelcome(activity: Activity, server: GameServer, email: String = "wren@example.com", password: String = "wren-pw") {
    val app = activity.application
    val agent = NetflixPlatformProvider.getNetflixPlatform()?.getAgentRegistry()?.get(UserAgent::class.java) ?: return
    AccountOperations.of(server).let { it.addProfile(it.addAccount(email, password, true, false), "Wren", false, null) }

    val flow = CoroutineScope(Dispatchers.IO).async { GameAppContext.getInstance(app).sdkUiApi.completeLoginPasswordUIFlow() }
    waitUntil { shadowOf(app).peekNextStartedActivity()?.component?.className == SdkAuthActivity::class.java.name }
    val controller = Robolectric.buildActivity(SdkAuthActivity::class.java, shadowOf(app).nextStartedActivity).setup()
    val screen = controller.get()
    val signIn = app.getString(R.string.welcome_sign_in)
    fun welcome() = screen.supportFragmentManager.findFragmentByTag(WelcomeDialogFragment.TAG) as? WelcomeDialogFragment
    fun signInButton() = welcome()?.dialog?.window?.decorView?.composeRoot()?.semanticsOwner
        ?.getAllSemanticsNodes(mergingEnabled = true).orEmpty()
        .firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == signIn } }
    waitUntil { signInButton() != null }
    println("[host game] sign-in flow opens on the welcome dialog: ${welcome() != null}")

    signInButton()!!.config[SemanticsActions.OnClick].action!!.invoke()
    waitUntil { screen.supportFragmentManager.findFragmentById(android.R.id.content) is LoginFragment }
    println("[host game] welcome 'Sign in' -> sign-in form: ${screen.findViewById<View>(R.id.login_action_btn) != null}, welcome closed: ${welcome() == null}")

    screen.findViewById<EditText>(R.id.login_email)!!.setText(email)
    screen.findViewById<EditText>(R.id.login_password)!!.setText(password)
    screen.findViewById<View>(R.id.login_action_btn)!!.performClick()
    waitUntil { screen.isFinishing }
    controller.pause().stop().destroy()
    waitUntil { flow.isCompleted }
    println("[host game] sign-in flow returned: ${flow.isCompleted}, profile '${agent.currentProfile?.profileName}'")
    println("[host game] sign out -> ${onSdk { agent.logoutUser() }.statusCode}")
}

/** Opens the welcome screen as a kids build and prints the game art it reads. */
fun playKidsWelcome(activity: Activity) {
    val app = activity.application
    val info = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!
    info.metaData.putBoolean(KidsConfigImpl.META_DATA_KIDS_MODE, true)
    SdkAuthActivity.startSdkAuthActivity(app, "welcome-kids-example")
    val controller = Robolectric.buildActivity(SdkAuthActivity::class.java, shadowOf(app).nextStartedActivity).setup()
    val art = ViewModelProvider(controller.get(), KidsWelcomeViewModelFactory(controller.get()))[KidsWelcomeViewModel::class.java].kidsImageData
    waitUntil { art.value is Async.Success || art.value is Async.Fail }
    println("[host game] kids welcome: art ${art.value()?.imageUrl} of '${art.value()?.trackingInfo?.assetInfo}'")
    controller.pause().stop().destroy()
    info.metaData.remove(KidsConfigImpl.META_DATA_KIDS_MODE)
}
