/*
 * Host of the sign-in and sign-up screens. Each start function opens it for one entry (the plain
 * login flow, the profile gate, confirm trial, or an upsell sign-in, sign-up or register) and tags
 * it with the session key a caller may wait on; the entry becomes the flags of
 * SdkAuthViewModel.populateAuthFlowStatus, and the view model's events choose what is shown. The
 * login form is shown for LOGIN; REGISTER shows the register form; WELCOME, CONFIRM_TRIAL and
 * ACCOUNT_FOUND open their dialogs over the login form. A destination whose screen is not in the
 * build yet
 * ends the flow, so a waiting caller resumes with EndUiFlow.
 */
package com.netflix.mediaclient.ui.auth

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.netflix.cl.model.AppView
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.ui.NetflixActivity.Companion.addNetflixActivitySessionKey
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivityResultHolder
import com.netflix.mediaclient.ui.NetflixActivitySessionKeyGenerator
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.ui.auth.accounttransfer.AccountTransferActivity
import com.netflix.mediaclient.ui.auth.login.LoginFragment
import com.netflix.mediaclient.ui.profiles_gate.ProfilesGateActivity
import com.netflix.mediaclient.ui.auth.register.AccountFoundDialogFragment
import com.netflix.mediaclient.ui.auth.register.ConfirmTrialDialogFragment
import com.netflix.mediaclient.ui.auth.register.RegisterFragment
import com.netflix.mediaclient.ui.auth.welcome.WelcomeDialogFragment
import kotlinx.coroutines.launch

class SdkAuthActivity : SdkBaseActivity() {

    private lateinit var viewModel: SdkAuthViewModel

    private var profilesGateOpened = false

    private var transferOpened = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFinishing) return
        viewModel = ViewModelProvider(this, SdkAuthViewModelFactory(this))[SdkAuthViewModel::class.java]
        var populated = false
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Collecting starts before the first screen is chosen, since events nobody
                // collects are dropped.
                launch { viewModel.navigateTo.collect(::onEvent) }
                if (!populated) {
                    populated = true
                    viewModel.populateAuthFlowStatus(
                        this@SdkAuthActivity,
                        intent.getBooleanExtra(EXTRA_GO_TO_PROFILE_GATE, false),
                        upsellSource(EXTRA_UPSELL_SIGN_IN_SOURCE),
                        upsellSource(EXTRA_UPSELL_SIGN_UP_SOURCE),
                        intent.getBooleanExtra(EXTRA_GO_TO_UPSELL_REGISTER, false),
                        intent.getBooleanExtra(EXTRA_GO_TO_CONFIRM_TRIAL, false),
                    )
                }
            }
        }
    }

    private fun onEvent(event: SdkAuthViewModel.Event) {
        when (event) {
            is SdkAuthViewModel.Event.NavigateTo -> navigate(event.destination)
            is SdkAuthViewModel.Event.FinishWithSuccess -> finishOrTransfer()
            is SdkAuthViewModel.Event.ShowError -> {
                val login = supportFragmentManager.findFragmentById(android.R.id.content) as? LoginFragment
                val register = supportFragmentManager.findFragmentByTag(RegisterFragment.TAG) as? RegisterFragment
                if (login != null && event.destination is SdkAuthViewModel.AuthFlow.LOGIN) {
                    login.showLoginError(event.status)
                } else if (register != null && event.destination is SdkAuthViewModel.AuthFlow.REGISTER) {
                    // The form marks the field the status concerns itself; it only needs its form back.
                    register.reset()
                } else {
                    // The screen the error belongs to (the profile gate) is not in the build.
                    Log.w(TAG, "Ending the flow on ${event.status.statusCode} for ${event.destination}")
                    finish()
                }
            }
            is SdkAuthViewModel.Event.ShowServerError -> showMessage(event.title, event.message)
            is SdkAuthViewModel.Event.ShowServerErrorWithChoice -> showMessage(event.title, event.message)
            else -> Log.w(TAG, "No screen for $event")
        }
    }

    private fun navigate(destination: SdkAuthViewModel.AuthFlow) {
        when (destination) {
            is SdkAuthViewModel.AuthFlow.LOGIN -> showLogin(destination.loginBackPressFlow)
            SdkAuthViewModel.AuthFlow.WELCOME ->
                WelcomeDialogFragment().show(supportFragmentManager, WelcomeDialogFragment.TAG)
            // A ready profile ends the flow; an account signed in with no profile selected picks
            // one on the profile gate, which ends the flow once it closes; otherwise (a selected
            // profile that is not ready yet) the profiles are refreshed, which ends it on success.
            SdkAuthViewModel.AuthFlow.PROFILES_GATE -> viewModel.isProfileReadyToUse { ready ->
                when {
                    ready -> finishOrTransfer()
                    // The view model may ask for the gate twice (the entry and the signed-in state);
                    // one gate is opened.
                    profilesGateOpened -> Unit
                    NetflixPlatformProvider.getNetflixPlatform()?.getAgentRegistry()?.getAgent(UserAgent::class.java)
                        ?.userState == UserAgent.UserState.AccountSignedIn -> {
                        profilesGateOpened = true
                        lifecycleScope.launch {
                            NetflixActivityResultHolder.waitForNetflixActivityResult(
                                NetflixActivitySessionKeyGenerator.generate("profilesGate")
                            ) { ProfilesGateActivity.startProfilesGatesActivityForResult(this@SdkAuthActivity, sessionId = it) }
                            finish()
                        }
                    }
                    else -> viewModel.refreshProfilesList()
                }
            }
            // One registration form at a time: a REGISTER that comes back with the form open leaves it open.
            is SdkAuthViewModel.AuthFlow.REGISTER -> if (supportFragmentManager.findFragmentByTag(RegisterFragment.TAG) == null) {
                RegisterFragment.newInstance(destination.registerBackPressFlow).show(supportFragmentManager, RegisterFragment.TAG)
            }
            SdkAuthViewModel.AuthFlow.CONFIRM_TRIAL ->
                ConfirmTrialDialogFragment().show(supportFragmentManager, ConfirmTrialDialogFragment.TAG)
            SdkAuthViewModel.AuthFlow.ACCOUNT_FOUND ->
                AccountFoundDialogFragment().show(supportFragmentManager, AccountFoundDialogFragment.TAG)
            is SdkAuthViewModel.AuthFlow.WEB_BROWSER -> destination.url?.let {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
            }
            else -> {
                Log.w(TAG, "No auth screen for $destination")
                finish()
            }
        }
    }

    /**
     * A member who signed in over a guest's progress chooses on the transfer screen where that
     * progress goes; the flow ends once that screen closes.
     */
    private fun finishOrTransfer() {
        if (!viewModel.shouldShowAccountTransfer()) return finish()
        if (transferOpened) return
        transferOpened = true
        lifecycleScope.launch {
            NetflixActivityResultHolder.waitForNetflixActivityResult(
                NetflixActivitySessionKeyGenerator.generate("accountTransfer")
            ) { startActivity(AccountTransferActivity.startActivityIntent(this@SdkAuthActivity, it)) }
            finish()
        }
    }

    private fun showLogin(loginBackPressFlow: LoginBackPressFlow) {
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, LoginFragment.newInstance(loginBackPressFlow))
            .commit()
    }

    private fun showMessage(title: String?, message: String?) {
        AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
    }

    private fun upsellSource(extra: String): UpsellSourceType? =
        intent.getStringExtra(extra)?.let { UpsellSourceType.valueOf(it) }

    override fun getUiScreen(): AppView? = null

    override fun getNetflixActivityName() = NetflixActivityStateManager.NetflixActivityName.SdkAuthActivity

    override fun getNetflixActivityResult(): NetflixActivityResult = NetflixActivityResult.EndUiFlow

    companion object {
        private const val TAG = "SdkAuthActivity"
        private const val EXTRA_GO_TO_PROFILE_GATE = "goToProfileGate"
        private const val EXTRA_PROFILE_GATE_REASON = "profileGateReason"
        private const val EXTRA_UPSELL_SIGN_IN_SOURCE = "upsellSignInSourceType"
        private const val EXTRA_UPSELL_SIGN_UP_SOURCE = "upsellSignUpSourceType"
        private const val EXTRA_GO_TO_UPSELL_REGISTER = "goToUpsellRegister"
        private const val EXTRA_GO_TO_CONFIRM_TRIAL = "goToConfirmTrial"

        /** Where an upsell into the auth flow was opened from. */
        enum class UpsellSourceType {
            IN_GAME,
            MENU,
        }

        /** The login flow from its first screen; [result] is the session key the caller waits on. */
        fun startSdkAuthActivity(context: Context, result: String) {
            start(context, result) {}
        }

        /** The profile gate for [reason]; [result] is the session key the caller waits on. */
        fun startSdkAuthActivityForProfileGate(context: Context, reason: ProfileGateReason, result: String) {
            start(context, result) {
                putExtra(EXTRA_GO_TO_PROFILE_GATE, true)
                putExtra(EXTRA_PROFILE_GATE_REASON, reason.name)
            }
        }

        fun startSdkAuthActivityForConfirmTrial(context: Context, sessionKey: String) {
            start(context, sessionKey) { putExtra(EXTRA_GO_TO_CONFIRM_TRIAL, true) }
        }

        fun startSdkAuthActivityForUpsellSignIn(context: Context, sessionKey: String, upsellSource: UpsellSourceType) {
            start(context, sessionKey) { putExtra(EXTRA_UPSELL_SIGN_IN_SOURCE, upsellSource.name) }
        }

        fun startSdkAuthActivityForUpsellSignUp(context: Context, sessionKey: String, upsellSource: UpsellSourceType) {
            start(context, sessionKey) { putExtra(EXTRA_UPSELL_SIGN_UP_SOURCE, upsellSource.name) }
        }

        fun startSdkAuthActivityForUpsellRegister(context: Context, sessionKey: String) {
            start(context, sessionKey) { putExtra(EXTRA_GO_TO_UPSELL_REGISTER, true) }
        }

        // The context may be the application's, so the screen gets a task of its own when needed.
        private fun start(context: Context, sessionKey: String, entry: Intent.() -> Unit) {
            val intent = Intent(context, SdkAuthActivity::class.java)
                .apply(entry)
                .addNetflixActivitySessionKey(sessionKey)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
