/*
 * Shows a registration dialog whose labels, notices, disclosures, link and consent checkboxes come
 * from a server registration configuration held by the shared SdkAuthViewModel. Creating the view
 * reads the back-press flow argument and subscribes to view-model error events and country
 * changes. Binding the config then caches the input views and wires listeners. Typing and consent
 * taps re-run updateSubmitEnabled, and submitRegistration validates both fields before handing the
 * email, password and every consent state to viewModel.register. While a request runs,
 * setSubmitting hides the form and blocks system back until reset() is called; failures come back
 * as ShowError events that become inline field errors.
 */
package com.netflix.mediaclient.ui.auth.register

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.util.Patterns
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.ComponentDialog
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.apollographql.apollo3.api.Optional
import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.event.session.action.Navigate
import com.netflix.cl.model.game.ErrorType
import com.netflix.games.discovery.cl.DiscoveryClImpl
import com.netflix.mediaclient.LogTag
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.auth.RecaptchaManager
import com.netflix.mediaclient.ui.auth.RegisterBackPressFlow
import com.netflix.mediaclient.ui.auth.SdkAuthViewModel
import com.netflix.mediaclient.ui.auth.SdkAuthViewModelFactory
import com.netflix.mediaclient.ui.auth.login.phone.CountryFlagPicker
import com.netflix.mediaclient.ui.auth.login.phone.CountrySelectorTakeoverDialogFragment
import com.netflix.mediaclient.ui.auth.login.phone.PhoneCode
import com.netflix.mediaclient.ui.widget.NetflixDialogFragment
import com.netflix.mediaclient.ui.widget.NetflixTextButton
import com.netflix.mediaclient.util.StringConstants
import com.netflix.mediaclient.util.TouchTargetUtils
import com.netflix.mediaclient.input.hideKeyboard
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.StatefulSystemMetricsCollector
import com.netflix.nfgsdk.databinding.SystemMetricsLoggerDelegate
import com.netflix.nfgsdk.internal.graphql.data.NgpRegistrationConfigurationMutation
import com.netflix.nfgsdk.internal.graphql.data.fragment.ModeFields
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupRegistrationInputFields
import com.netflix.nfgsdk.internal.qoe.api.QoeApi
import kotlinx.coroutines.launch

class RegisterFragment : NetflixDialogFragment() {

  private var binding: SystemMetricsLoggerDelegate? = null
  private lateinit var viewModel: SdkAuthViewModel

  /**
   * Kept so submitRegistration can read the signup flow id from the same config that built the
   * form.
   */
  private var registrationData: NgpRegistrationConfigurationMutation.Data? = null
  /**
   * Only the consents marked required; updateSubmitEnabled needs every one of these checked before
   * enabling submit.
   */
  private var consentOptions: List<ModeFields.DiffEntry> = emptyList()
  /**
   * Checked state of every consent, optional ones included, keyed by consent id; all entries are
   * sent with the registration.
   */
  private val checkboxStates = mutableMapOf<String, Boolean>()
  private var backPressFlow: RegisterBackPressFlow = RegisterBackPressFlow.BACK_TO_LOGIN
  /**
   * While true, the system back callback returns early so the dialog can't be dismissed
   * mid-request.
   */
  private var isSubmitting = false
  private var isPaused = false
  private var lastEmail: String? = null
  private var recaptchaManager: RecaptchaManager? = null

  internal var emailField: EditText? = null
  internal var passwordField: EditText? = null
  internal var emailContainer: View? = null
  internal var passwordContainer: View? = null
  private var passwordToggleButton: NetflixTextButton? = null
  private var formContainer: View? = null
  private var progressOverlay: View? = null
  private var loadingView: ProgressBar? = null
  private var progressView: TextView? = null
  private var emailErrorView: TextView? = null
  private var passwordErrorView: TextView? = null
  private var countryFlagPicker: CountryFlagPicker? = null
  private var passwordShown = false

  private var hasFirstHint = false
  private var showToggleButton = false

  private var formattedCountryCode: String? = null
  private var countryId: String? = null

  /**
   * Replaces the node's text and hint so a screen reader announces the error message, with the
   * field label as the hint, instead of the typed value.
   */
  class LoginErrorAccessibilityDelegate(
    private val errorText: String, private val hintText: String
  ) : View.AccessibilityDelegate() {
    override fun onInitializeAccessibilityNodeInfo(v: View, info: AccessibilityNodeInfo) {
      super.onInitializeAccessibilityNodeInfo(v, info)
      info.text = errorText
      info.hintText = hintText
    }
  }

  companion object {
      const val TAG = "RegisterFragment_TAG"
      /**
       * Prefixed with TAG so the bundle key is unlikely to clash with other argument keys.
       */
      private const val ARG_KEY_BACK_PRESS_FLOW = TAG + "ARG_KEY_BACK_PRESS_FLOW"
      private val helpUri: Uri = Uri.parse("http://www.vendor.example/help?appsource=android")
      /**
       * Inclusive, so a 6- or 60-character password passes the length check and a 61-character one
       * fails.
       */
      val validPasswordLengthRange: IntRange = 6..60

      /**
       * The only shown way to set the argument that onCreateView reads with arguments!!, so
       * building the fragment another way fails there.
       */
      fun newInstance(backPressFlow: RegisterBackPressFlow): RegisterFragment =
        RegisterFragment().apply {
          arguments =
            Bundle().apply { putString(ARG_KEY_BACK_PRESS_FLOW, backPressFlow.name) }
        }

      /**
       * Falls back to BACK_TO_LOGIN when the key is missing; a stored name that matches no enum
       * constant makes valueOf throw.
       */
      private fun readBackPressFlow(bundle: Bundle): RegisterBackPressFlow {
        return RegisterBackPressFlow.valueOf(
          bundle.getString(
            ARG_KEY_BACK_PRESS_FLOW,
            RegisterBackPressFlow.BACK_TO_LOGIN.name
          )!!
        )
      }

      private fun isValidEmail(email: String?): Boolean =
        !email.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(email).matches()

      /**
       * Length is checked before blankness, so six spaces pass the range but still fail because
       * the text is blank.
       */
      private fun isValidPassword(password: String?): Boolean {
        val length = password?.length ?: return false
        val lengthValid = length in validPasswordLengthRange
        return !password.isBlank() && lengthValid
      }
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
  ): View {
    // Must run before any back handling, since both back paths pass backPressFlow to the view
    // model.
    backPressFlow = readBackPressFlow(arguments!!)
    QoeApi.instance()?.navigationTracker()
      ?.startTracking(activity as NetflixActivity, AppView.registration)
    endNavigateSession()

    binding = SystemMetricsLoggerDelegate.inflate(inflater, container)
    dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    setStyle(STYLE_NO_TITLE, 0)

    // Initialize ViewModel
    viewModel =
      ViewModelProvider(requireActivity(), SdkAuthViewModelFactory(requireActivity())).get(
        SdkAuthViewModel::class.java
      )

    // Collection runs only while the fragment is at least STARTED and restarts on every start;
    // only ShowError events are acted on.
    lifecycleScope.launch {
      repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.navigateTo.collect { event ->
          if (event is SdkAuthViewModel.Event.ShowError) {
            handleInlineErrors(event)
          }
        }
      }
    }

    // Tied to the fragment's lifecycle, not the view's, so the country is updated for as long as
    // the fragment lives.
    viewModel.currentCountryCode.observe(this) { country ->
      updateCountry(country)
    }

    return binding!!.root
  }

  /**
   * Looks the country up in the view model's list by id, ignoring case, rebuilds a PhoneCode from
   * it to get its formatted code, then shows that country's flag. A null country or id leaves
   * everything unchanged.
   */
  private fun updateCountry(
    country: PhoneCode?
  ) {
    country?.id?.let {
      countryId = it
      formattedCountryCode = viewModel.countries?.value?.first { it1 ->
        it.equals(
          it1.id,
          ignoreCase = true
        )
      }
        ?.let { cls ->
          cls.id?.let { id ->
            PhoneCode(id, cls.name.orEmpty(), cls.phoneCode?.code.orEmpty())
          }
        }?.formattedCountryCode
      countryFlagPicker?.updateFlag(it)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The observer fires once per config emission, and each one re-runs the full bind shown below.
    viewModel.registrationConfig.observe(viewLifecycleOwner) {
      bindRegistrationConfig(it)
    }

    (requireDialog() as ComponentDialog).onBackPressedDispatcher.addCallback(this,
      object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
          Log.d((DiscoveryClImpl.Companion as LogTag).getLogTag(), " BackPressedCallback ")
          if (isSubmitting) {
            return
          }
          viewModel.handleRegisterBack(backPressFlow)
          dismiss()
        }
      })
    setWidthPercent(90, 740)
  }

  /**
   * Expects non-null data. When any step of the config path down to the mode fields is null, d is
   * null and every server-driven label, notice and consent is skipped, so the layout's defaults
   * remain.
   */
  private fun bindRegistrationConfig(data: NgpRegistrationConfigurationMutation.Data?) {
    registrationData = data
    val d =
      data!!.ngpRegistrationConfiguration
        ?.let {
          it.signupFlowState?.mode?.let {
            it.fields?.let {
              it.onNGPSignupRegistrationMode
            }
          }
        }
    val binding = this@RegisterFragment.binding!!
    emailField = binding.loginForm.loginEmail
    passwordField = binding.loginForm.loginPassword
    emailContainer = binding.loginForm.emailHolder
    passwordContainer = binding.loginForm.passwordHolder
    // Enlarges each input's touch area to at least the accessibility minimum button size.
    val minPx =
      resources.getDimensionPixelSize(com.netflix.nfgsdk.R.dimen.accessibility_button_min_size)
    TouchTargetUtils.ensureMinTouchTarget(binding.loginForm.usernameTextInputLayout, binding.loginForm.loginEmail, minPx)
    TouchTargetUtils.ensureMinTouchTarget(binding.loginForm.passwordTextInputLayout, binding.loginForm.loginPassword, minPx)
    binding.loginForm.rootView.apply {
      minWidth =
        resources.getDimensionPixelOffset(com.netflix.nfgsdk.R.dimen.welcome_login_dialog_width)
    }
    formContainer = binding.loginForm.root
    progressOverlay = binding.loginStatusGroup
    loadingView = binding.root.findViewById(com.netflix.nfgsdk.R.id.loading_view)
    progressView = binding.loginStatusMessage
    passwordToggleButton = binding.loginForm.showPassword
    passwordErrorView = binding.loginForm.passwordInlineError
    emailErrorView = binding.loginForm.emailInlineError
    countryFlagPicker = binding.loginForm.countryPicker
    countryFlagPicker?.setOnClickListener(::showCountrySelector)
    emailField?.requestFocus()
    // The container's selected state follows the field's focus; this is what switches its
    // highlighted styling.
    emailContainer?.isSelected = emailField?.hasFocus() == true
    emailField?.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
      emailContainer?.isSelected = hasFocus
    }
    // The server placeholder becomes the layout hint; showEmailError later reads this hint back
    // for accessibility.
    d?.sessionEntry
      ?.session?.placeholder?.text?.let {
        binding.loginForm.usernameTextInputLayout
          .setHint(it)
      }
    d
      ?.collector?.session?.placeholder?.text?.let {
        binding.loginForm.passwordTextInputLayout
          .setHint(it)
      }
    passwordContainer?.isSelected =
      passwordField?.hasFocus() == true
    passwordField?.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
      passwordContainer?.isSelected =
        passwordField?.hasFocus() == true
    }

    emailField?.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(
        charSequence: CharSequence,
        i: Int,
        i2: Int,
        i3: Int
      ) {
      }

      // Only clears an error once the text becomes valid; new errors appear only on submit or from
      // server events, never while typing.
      override fun onTextChanged(
        charSequence: CharSequence,
        i: Int,
        i2: Int,
        i3: Int
      ) {
        if (isValidEmail(emailField?.text.toString())) {
          emailErrorView?.isGone = true
          emailContainer?.setBackgroundResource(R.drawable.login_input_background)
        }
        updateSubmitEnabled()
      }

      override fun afterTextChanged(editable: Editable) {}
    })

    // Returning true consumes the action, so the keyboard's default handling doesn't also run
    // after a submit.
    passwordField?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
        override fun onEditorAction(
            textView: TextView,
            actionId: Int,
            keyEvent: KeyEvent?
        ): Boolean {
            Log.i(TAG, "Editor action: $actionId, keyEvent: $keyEvent")
            if (isSubmitAction(actionId)) {
                submitRegistration()
                return true
            }
            return false
        }

        private fun isSubmitAction(actionId: Int): Boolean =
            actionId == resources.getInteger(com.netflix.nfgsdk.R.integer.ime_action_login) ||
                    actionId == EditorInfo.IME_NULL ||
                    actionId == EditorInfo.IME_ACTION_DONE
    })
    passwordField?.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(
        charSequence: CharSequence,
        i: Int,
        i2: Int,
        i3: Int
      ) {
      }

      override fun onTextChanged(
        charSequence: CharSequence,
        i: Int,
        i2: Int,
        i3: Int
      ) {
        val text = passwordField?.text?.toString()
        if (isValidPassword(text)) {
          passwordErrorView?.isGone = true
          passwordContainer?.setBackgroundResource(R.drawable.login_input_background)
        }
        // The show/hide toggle appears only when the password has non-blank text.
        if (!text.isNullOrBlank()) {
          passwordToggleButton?.isVisible = true
        } else {
          passwordToggleButton?.isGone = true
        }
        updateSubmitEnabled()
      }

      override fun afterTextChanged(editable: Editable) {}
    })
    passwordToggleButton?.setOnClickListener(::togglePasswordVisibility)
    binding.loginForm.loginActionButton.setOnClickListener { submitRegistration() }
    binding.loginForm.loginActionHelp.setOnClickListener(::openHelp)
    binding.loginForm.backButton.setOnClickListener(::onBackClicked)

    recaptchaManager = (activity?.let { RecaptchaManager(it) })
    // The notices stay hidden unless the config supplies their text.
    hasFirstHint = d?.loggerDelegate?.file?.value != null
    showToggleButton = d?.validEntry?.file?.value != null

    binding.loginForm.header.isVisible = hasFirstHint
    d?.loggerDelegate?.file?.value?.run { binding.loginForm.header.text = this }
    binding.loginForm.subHeader.isVisible =
      showToggleButton
    d?.validEntry?.file
      ?.value
      ?.run {
        binding.loginForm.subHeader.text =
          this
      }
    d?.createMetricsHolder
      ?.entry?.file?.value?.run {
        binding.loginForm.loginActionButton.text =
          this
      }

    // All disclosure texts are joined into one view with the shared list separator; an empty or
    // missing list hides the view.
    val consents = d?.collectorEntries
    binding.loginForm.footer.isGone =
      consents.isNullOrEmpty()
    consents?.map { it.file.value }?.joinToString(StringConstants.LIST_SEPARATOR)
      ?.run {
        binding.loginForm.footer.text =
          this
      }

    // Without a link URL the button is hidden; with one, a tap opens the URL in an outside app.
    d?.label?.let { url ->
      binding.loginForm.privacy.visibility = View.VISIBLE
      binding.loginForm.privacy.setOnClickListener {
        openUrl(
          url,
          it
        )
      }
    } ?: run {
      binding.loginForm.privacy.visibility = View.GONE
    }
    val consentItems = d?.diffEntries
    // With two consents, one required and unchecked by default, submit stays disabled until that
    // one is checked; the optional one never blocks it.
    if (!consentItems.isNullOrEmpty()) {
      binding.loginForm.consents.visibility =
        View.VISIBLE
      consentOptions =
        consentItems.filter { it.collector.required }
      consentItems.forEach { item ->
        val checkbox = StatefulSystemMetricsCollector.inflate(layoutInflater)
        val root = checkbox.root
        checkbox.consentCheckbox.isChecked = item.collector.preChecked
        // The consent id is stored as the tag so onConsentChecked can update the matching
        // checkboxStates entry.
        checkbox.consentCheckbox.tag = item.collector.consentKey
        checkbox.consentCheckbox.setOnCheckedChangeListener(::onConsentChecked)
        checkboxStates[item.collector.consentKey] =
          item.collector.preChecked
        checkbox.consentText.text =
          item.collector.label?.text
        binding.loginForm.consents.addView(root)
      }
      updateSubmitEnabled()
    } else {
      binding.loginForm.consents.visibility = View.GONE
    }
  }

  /**
   * A null transformation method shows plain text, and restoring PasswordTransformationMethod
   * masks it again. In both branches the cursor is moved to the end of the text and the button
   * label is swapped.
   */
  private fun togglePasswordVisibility(view: View?) {
    if (!passwordShown) {
      passwordField?.transformationMethod = null
      passwordField?.text?.length?.run { passwordField?.setSelection(this) }
      passwordToggleButton?.text =
        getString(com.netflix.nfgsdk.R.string.login_password_hide_label)
      passwordShown = true
    } else {
      passwordField?.transformationMethod = PasswordTransformationMethod()
      passwordField?.text?.length?.run { passwordField?.setSelection(this) }
      passwordToggleButton?.text =
        getString(com.netflix.nfgsdk.R.string.login_password_show_label)
      passwordShown = false
    }
  }

  /**
   * resolveActivity returns null when no app can open the help page, and in that case nothing
   * happens.
   */
  private fun openHelp(view: View?) {
    val intent = Intent(Intent.ACTION_VIEW, helpUri)
    if (activity?.let { intent.resolveActivity(it.packageManager) } != null) startActivity(
      intent
    )
  }

  /**
   * Starts a navigation log session, then leaves the same way system back does. The button sits
   * inside the form, which is hidden while a request runs, so no submitting check is needed here.
   */
  private fun onBackClicked(view: View?) {
    Logger.startSession(
      Navigate(
        AppView.backButton, AppView.registration, null,
        null
      )
    )
    viewModel.handleRegisterBack(backPressFlow)
    dismiss()
  }

  private fun openUrl(url: String, view: View) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    if (activity?.let { intent.resolveActivity(it.packageManager) } != null) startActivity(
      intent
    )
  }

  private fun onConsentChecked(button: CompoundButton, isChecked: Boolean) {
    checkboxStates[button.tag as String] = isChecked
    updateSubmitEnabled()
  }

  /**
   * Only checks for non-blank fields plus required consents. Stricter rules run in
   * submitRegistration, so "a@b" with the password "abc" enables the button but still fails
   * validation on submit.
   */
  private fun updateSubmitEnabled() {
    val emailValid = emailField?.text.isNullOrBlank().not()
    val passwordValid = passwordField?.text.isNullOrBlank().not()
    val consentsValid = consentOptions.all { checkboxStates[it.collector.consentKey] == true }
    val isSubmitEnabled = (emailValid && passwordValid).and(consentsValid)
    binding!!.loginForm.loginActionButton.isEnabled = (isSubmitEnabled)
  }

  /**
   * The accessibility hint is the fixed password label string, unlike showEmailError, which reuses
   * the layout's current hint.
   */
  private fun showPasswordError(error: String) {
    val hint = getString(com.netflix.nfgsdk.R.string.login_password_label)
    passwordErrorView?.text = error
    passwordErrorView?.isVisible = true
    passwordContainer?.setBackgroundResource(R.drawable.login_input_error_background)
    passwordField?.accessibilityDelegate =
      LoginErrorAccessibilityDelegate(
        error,
        hint
      )
  }

  private fun showEmailError(error: String) {
    val hint = binding!!.loginForm.usernameTextInputLayout.hint?.toString().orEmpty()
    emailErrorView?.text = error
    emailErrorView?.isVisible = true
    emailContainer?.setBackgroundResource(R.drawable.login_input_error_background)
    emailField?.accessibilityDelegate =
      LoginErrorAccessibilityDelegate(
        error,
        hint
      )
  }

  /**
   * Validates both fields before any network work. When both fail, the email check runs last, so
   * errorView ends up as emailField and focus goes to the email input.
   */
  private fun submitRegistration() {
    emailField?.error = null
    passwordField?.error = null
    val email = emailField?.text.toString()
    lastEmail = email
    val password = passwordField?.text.toString()
    var errorView: View? = null
    var hasError = false
    if (!isValidPassword(password)) {
      errorView = passwordField
      hasError = true
      val validationError = getString(com.netflix.nfgsdk.R.string.label_password_inline_error_2)
      showPasswordError(validationError)
    }
    if (!isValidEmail(email)) {
      errorView = emailField
      hasError = true
      val error = getString(com.netflix.nfgsdk.R.string.invalid_email_2)
      showEmailError(error)
    }
    if (hasError) {
      Log.e(
        TAG,
        "There was an error - skipping registration and showing error msg"
      )
      errorView?.requestFocus()
      return
    }
    // Shows progress, hides the keyboard and enters the submitting state before the request is
    // sent.
    progressView?.setText(com.netflix.nfgsdk.R.string.login_progress_signing_in)
    progressView?.isVisible = true
    passwordField?.let { it.hideKeyboard() }
    setSubmitting(true)
    val fields =
      this.registrationData?.ngpRegistrationConfiguration?.signupFlowState?.id
    // The register call, its navigation log session and the stop of QoE tracking all need the flow
    // id; without one, none of them run.
    fields?.let {
      val sessionId = Logger.startSession(
        Navigate(
          AppView.nextButton,
          AppView.registration, null, null
        )
      )
      Logger.endSession(sessionId)
      val emailInput = Optional.presentIfNotNull(email)
      val passwordInput = Optional.presentIfNotNull(password)
      // Every consent in checkboxStates is sent with its current value, not just the required
      // ones.
      val consentInputs =
        Optional.presentIfNotNull(checkboxStates.map {
          com.netflix.nfgsdk.internal.graphql.data.type.StatefulSystemMetricsCollector(
            it.key,
            it.value
          )
        })

      viewModel.register(
        fields,
        NGPSignupRegistrationInputFields(
          emailInput,
          passwordInput,
          consentInputs
        )
      )
      QoeApi.instance()?.navigationTracker()
        ?.stopTracking(activity as NetflixActivity, AppView.registration)
    }
    if (fields == null) reset()
  }

  /**
   * While submitting, the dialog wraps the progress overlay and the form is hidden. Leaving that
   * state restores the same width call used in onViewCreated and clears the back-press block.
   */
  private fun setSubmitting(submitting: Boolean) {
    isSubmitting = submitting
    if (submitting) {
      dialog?.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    } else {
      setWidthPercent(90, 740)
    }
    progressOverlay?.isVisible = submitting
    loadingView?.isVisible = submitting
    formContainer?.isGone = submitting
  }

  /**
   * Maps a status to the field it concerns: unrecognized email or phone marks the email input, and
   * a wrong or unset password marks the password input. Each handled case moves focus to the
   * marked field.
   */
  private fun handleStatusCode(status: StatusCode) {
    when (status) {
      StatusCode.ERROR_UNRECOGNIZED_EMAIL, StatusCode.ERROR_UNRECOGNIZED_CONSUMPTION, StatusCode.ERROR_UNRECOGNIZED_REDIRECT -> {
        showEmailError(getString(com.netflix.nfgsdk.R.string.error_account_not_found_email_inline))
        emailField?.requestFocus()
      }
      StatusCode.ERROR_UNRECOGNIZED_PHONE -> {
        showEmailError(getString(com.netflix.nfgsdk.R.string.error_account_not_found_phone_inline))
        emailField?.requestFocus()
      }
      StatusCode.ERROR_INCORRECT_PASSWORD, StatusCode.ERROR_ACCOUNT_PASSWORD_NOT_SET -> {
        showPasswordError(getString(com.netflix.nfgsdk.R.string.error_incorrect_password_inline))
        passwordField?.requestFocus()
      }
      StatusCode.NGP_LOGIN_INCORRECT_PHONE_NUMBER -> {
        showEmailError(getString(com.netflix.nfgsdk.R.string.error_account_not_found_phone_inline))
        emailField?.requestFocus()
      }
      else -> Log.d(TAG, "Unhanlded Status code: " + status.name)
    }
  }

  /**
   * Only three statuses show inline errors. A missing status becomes GENERIC_ERROR, which matches
   * none of them, so it is only logged. Every ShowError event is logged with its status code value
   * and name, whether or not a field was marked.
   */
  private fun handleInlineErrors(event: SdkAuthViewModel.Event.ShowError) {
    // Fall back to the generic error when the event carries no status
    val status = event.status ?: (CommonStatus.GENERIC_ERROR as Status)
    if (CommonStatus.UNRECOGNIZED_EMAIL == status) {
      handleStatusCode(StatusCode.ERROR_UNRECOGNIZED_EMAIL)
    } else if (CommonStatus.INCORRECT_PASSWORD == status) {
      handleStatusCode(StatusCode.ERROR_INCORRECT_PASSWORD)
    } else if (CommonStatus.INCORRECT_PHONE_NUMBER == status) {
      handleStatusCode(StatusCode.NGP_LOGIN_INCORRECT_PHONE_NUMBER)
    }
    Logger.logEvent(
      ErrorOccurred(
        null, null, ErrorType.identity,
        ErrorDetails(
          status.statusCode.value.toString(), status.statusCode.name, null, null,
          null
        ), NetflixPlatformProvider.gamePlaySessionId, null
      )
    )
  }

  override fun onPause() {
    super.onPause()
    isPaused = true
    Log.d(TAG, "Login is paused" + isPaused)
  }

  /**
   * Focus returns to the email field and the submit state is re-evaluated each time the dialog
   * comes back to the foreground.
   */
  override fun onResume() {
    super.onResume()
    isPaused = false
    emailField?.requestFocus()
    dialog?.window?.setBackgroundDrawable(ColorDrawable(
      Color.TRANSPARENT
    ))
    updateSubmitEnabled()
  }

  /**
   * Dropping the binding releases the view hierarchy. Tracking is stopped here too, for dialogs
   * closed without submitting.
   */
  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
    QoeApi.instance()?.navigationTracker()
      ?.stopTracking(activity as NetflixActivity, AppView.registration)
  }

  /**
   * Public, so the error path outside this class can bring the form back after a failed request;
   * it hides the progress text and leaves the submitting state.
   */
  fun reset() {
    progressView?.isGone = true
    setSubmitting(false)
  }

  /**
   * Looks up the tag first so repeated taps don't stack a second selector. The selector opens on
   * the current country id, or on the app locale's country code when none is set.
   */
  private fun showCountrySelector(view: View?) {
    activity?.let { activity ->
      val dialog =
        activity.supportFragmentManager.findFragmentByTag("CountrySelectorTakeoverDialogFragment")
      if (dialog == null) {
        CountrySelectorTakeoverDialogFragment.newInstance(
          viewModel.currentCountryCode.value?.id ?: viewModel.getCurrentAppLocale(activity)?.countryCode
        )
          .show(activity.supportFragmentManager, "CountrySelectorTakeoverDialogFragment")
      }
    }
  }
}
