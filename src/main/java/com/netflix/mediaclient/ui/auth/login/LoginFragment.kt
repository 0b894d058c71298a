/*
 * The email and password sign-in form of SdkAuthActivity (the LOGIN destination). Sign in checks
 * the fields (an empty email or a password outside 4-60 characters shows its inline error), then
 * hands the credentials to SdkAuthViewModel.login; a failed login comes back through showLoginError.
 */
package com.netflix.mediaclient.ui.auth.login

import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.ui.NetflixFragment
import com.netflix.mediaclient.ui.auth.LoginBackPressFlow
import com.netflix.mediaclient.ui.auth.SdkAuthViewModel
import com.netflix.mediaclient.ui.auth.SdkAuthViewModelFactory
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.CompositeMetricsCollector

/**
 * The form is built and wired in onCreateView. Sign in, trial, show-password and back each go
 * through one listener, and the result of a login comes back only through showLoginError, which
 * the owner calls on failure.
 */
class LoginFragment : NetflixFragment() {
    /**
     * The binding is non-null only between onCreateView and onDestroyView, so callbacks that
     * arrive later, such as showLoginError, must check it.
     */
    private var binding: CompositeMetricsCollector? = null
    private lateinit var viewModel: SdkAuthViewModel

    /**
     * The flow is read from the arguments on each access. A fragment not made through newInstance
     * has no such argument and throws here, as does a stored name that is not a LoginBackPressFlow
     * constant.
     */
    private val loginBackPressFlow: LoginBackPressFlow
        get() = LoginBackPressFlow.valueOf(requireArguments().getString(ARG_BACK_PRESS_FLOW)!!)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val activity = requireActivity()
        // The view model is scoped to the activity rather than the fragment, so this form shares
        // its instance with the activity's other screens.
        viewModel = ViewModelProvider(activity, SdkAuthViewModelFactory(activity))[SdkAuthViewModel::class.java]
        val form = CompositeMetricsCollector.bind(inflater.inflate(R.layout.login_fragment, container, false))
        binding = form
        // The register button depends on enableRegistrationInLoginFlow, while the divider and the
        // trial description both depend on enableRegistration, so these can differ.
        form.registerActionButton.isVisible = viewModel.enableRegistrationInLoginFlow
        form.loginTrialDivider.isVisible = viewModel.enableRegistration
        form.loginTrialDescription.isVisible = viewModel.enableRegistration
        form.recaptchaDisclaimer.setupLearnMore(childFragmentManager) {}
        form.loginActionButton.setOnClickListener { submit(form) }
        form.registerActionButton.setOnClickListener { viewModel.handleTrial() }
        form.showPassword.setOnClickListener { togglePassword(form) }
        form.backButton.setOnClickListener { back() }
        return form.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun submit(form: CompositeMetricsCollector) {
        // The email is trimmed but the password is not, so surrounding spaces count toward the
        // password length. A null text becomes an empty string.
        val email = form.loginEmail.text?.toString()?.trim().orEmpty()
        val password = form.loginPassword.text?.toString().orEmpty()
        val emailMissing = email.isEmpty()
        // The password length must be 4 to 60 characters inclusive. For example, "abc" (3) fails,
        // "abcd" (4) passes and 61 characters fail.
        val passwordInvalid = password.length !in 4..60
        // The error texts are reset on each submit because showLoginError puts the failure message
        // in passwordInlineError. Setting visibility from this check also hides errors left over
        // from an earlier attempt.
        form.emailInlineError.setText(R.string.login_email_error)
        form.emailInlineError.isVisible = emailMissing
        form.passwordInlineError.setText(R.string.login_password_error)
        form.passwordInlineError.isVisible = passwordInvalid
        if (emailMissing || passwordInvalid) return
        // The button stays disabled to block duplicate logins. Only showLoginError enables it
        // again.
        form.loginActionButton.isEnabled = false
        // No profile gate screen follows yet, so the agent picks the account's first adult profile.
        viewModel.login(LoginParams.Password(email, password, email = email, autoSelectProfile = true))
    }

    /** Shows a failed login under the password and lets the user try again. */
    fun showLoginError(status: Status) {
        // If the view is already gone, the error is dropped.
        val form = binding ?: return
        form.loginActionButton.isEnabled = true
        // Shows the localized failure text followed by the status code's enum name in parentheses.
        form.passwordInlineError.text = getString(R.string.login_failed) + " (" + status.statusCode.name + ")"
        form.passwordInlineError.isVisible = true
    }

    private fun togglePassword(form: CompositeMetricsCollector) {
        // The current transformation method is the only record of whether the password is shown;
        // no separate flag is kept.
        val hidden = form.loginPassword.transformationMethod is PasswordTransformationMethod
        form.loginPassword.transformationMethod =
            if (hidden) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
        form.showPassword.setText(if (hidden) R.string.login_hide_password else R.string.login_show_password)
    }

    // NONE and BACK_TO_DISMISS have no screen to return to in the view model, so they close the flow.
    private fun back() {
        // NONE and BACK_TO_DISMISS finish the whole activity. Every other flow is passed to the
        // view model.
        when (loginBackPressFlow) {
            LoginBackPressFlow.NONE, LoginBackPressFlow.BACK_TO_DISMISS -> requireActivity().finish()
            else -> viewModel.handleLoginBack(loginBackPressFlow)
        }
    }

    companion object {
        private const val ARG_BACK_PRESS_FLOW = "loginBackPressFlow"

        /**
         * The flow is stored by enum name so that loginBackPressFlow can rebuild it with valueOf
         * after the fragment is recreated.
         */
        fun newInstance(loginBackPressFlow: LoginBackPressFlow) = LoginFragment().apply {
            arguments = Bundle().apply { putString(ARG_BACK_PRESS_FLOW, loginBackPressFlow.name) }
        }
    }
}
