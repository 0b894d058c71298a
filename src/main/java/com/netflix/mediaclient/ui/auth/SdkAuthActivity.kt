/*
 * Host of the sign-in and sign-up screens. Each start function opens it for one entry (the plain
 * login flow, the profile gate, confirm trial, or an upsell sign-in, sign-up or register) and tags
 * it with the session key a caller may wait on; the entry becomes the flags of
 * SdkAuthViewModel.populateAuthFlowStatus. Until the view model and its dialogs are in the build,
 * the screen ends at once, so a waiting caller resumes with EndUiFlow instead of hanging.
 */
package com.netflix.mediaclient.ui.auth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.netflix.cl.model.AppView
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.ui.NetflixActivity.Companion.addNetflixActivitySessionKey
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.ui.api.ProfileGateReason

class SdkAuthActivity : SdkBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFinishing) return
        Log.w(
            TAG,
            "No auth screen to show for goToProfileGate: ${intent.getBooleanExtra(EXTRA_GO_TO_PROFILE_GATE, false)} " +
                "(${intent.getStringExtra(EXTRA_PROFILE_GATE_REASON)}), " +
                "upsellSignIn: ${upsellSource(EXTRA_UPSELL_SIGN_IN_SOURCE)}, " +
                "upsellSignUp: ${upsellSource(EXTRA_UPSELL_SIGN_UP_SOURCE)}, " +
                "goToUpsellRegister: ${intent.getBooleanExtra(EXTRA_GO_TO_UPSELL_REGISTER, false)}, " +
                "goToConfirmTrial: ${intent.getBooleanExtra(EXTRA_GO_TO_CONFIRM_TRIAL, false)}"
        )
        finish()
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
