/*
 * Lets the user create or edit the public handle of the current profile, checking each typed value
 * locally and then through the view model before saving it. onCreateView gets an activity-scoped
 * IdentityViewModel and subscribes to its LiveData streams, and bindProfile fills the form and
 * attaches the text watcher. Every text change runs manageUserInputText, which rejects bad lengths
 * and characters on the spot and otherwise asks the view model for an availability check; the
 * answer comes back through onUiEvent to showHandleAvailable or showHandleError. Saving calls
 * setHandle and locks the button until handleSetHandleResult unlocks it, then either finishes the
 * activity or shows a dialog. The fields userProfile, isCreatingHandle, shouldPrefill and
 * isUserInput carry state between these callbacks.
 */
package com.netflix.mediaclient.ui.identity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import androidx.appcompat.widget.AppCompatImageButton
import androidx.compose.ui.unit.dp
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider

import com.netflix.android.widgetry.utils.compose.ComposeViewOverlayManager
import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.model.event.discrete.Selected
import com.netflix.cl.model.game.ErrorType
import com.netflix.games.cl.ErrorReporter as ClMetrics
import com.netflix.games.cl.putMetric as GamesClLogger
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixFragment
import com.netflix.mediaclient.ui.identity.interstitial.InterstitialDialogFragment
import com.netflix.mediaclient.ui.widget.tooltip.HawkinsTooltip
import com.netflix.mediaclient.ui.widget.tooltip.showTooltip
import com.netflix.mediaclient.util.CompositeMetricsCollectorBuilder
import com.netflix.mediaclient.util.ErrorCodeFormatter
import com.netflix.mediaclient.util.InsetsUtils
import com.netflix.mediaclient.util.StringConstants
import com.netflix.mediaclient.util.ViewSpacing
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.IdentityFragmentBinding
import com.netflix.nfgsdk.internal.playeridentity.getMetric as HandleStatus
import com.netflix.nfgsdk.internal.playeridentity.network.CheckHandleAvailabilityRequest
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class IdentityFragment: NetflixFragment() {

    private lateinit var binding: IdentityFragmentBinding
    /**
     * Delayed coroutine that switches the helper to the checking state. It is cancelled when a new
     * valid text starts another one and when an availability result arrives, so a late job cannot
     * overwrite a result already on screen.
     */
    private var handleCheckJob: Job? = null
    /**
     * One second; the job waits checkDelay.inWholeMilliseconds, which is 1000 ms.
     */
    private val checkDelay = 1.toDuration(DurationUnit.SECONDS)
    private lateinit var viewModel: IdentityViewModel
    /**
     * Set in onTextChanged and reset at the end of manageUserInputText, including the early return
     * of the too-short branch; onNetworkChange re-runs validation only while it is true.
     */
    private var isUserInput = false
    private val clLogger = GamesClLogger()
    /**
     * Error paths in this class report through this collector, which wraps clLogger.
     */
    private val metricsCollector = ClMetrics(clLogger)
    private lateinit var overlayManager: ComposeViewOverlayManager
    /**
     * Latest value from viewModel.profile. It is compared with the typed text and its avatar and
     * name are passed to the learn-more dialog.
     */
    private var userProfile: UserProfile? = null
    /**
     * True when the profile has no handle. It picks the setHandle mode, the autoPopulate flag of a
     * suggestion click and the AppView logged by learn more.
     */
    private var isCreatingHandle = false
    /**
     * True only on a fresh creation, so a recreated fragment keeps the text the user had typed
     * instead of prefilling the stored handle.
     */
    private var shouldPrefill = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = IdentityFragmentBinding.inflate(inflater, container)
        // Scoped to the activity, so the same view model instance survives recreation of this
        // fragment's view.
        viewModel = ViewModelProvider(requireActivity(), IdentityViewModelFactory()).get(IdentityViewModel::class.java)
        overlayManager = ComposeViewOverlayManager(requireActivity())
        // A non-null bundle means the fragment is being restored, which turns prefilling off for
        // its whole life.
        shouldPrefill = savedInstanceState == null

        // Observers are tied to the view lifecycle and registered before fetchProfilesList, so the
        // fetched profile reaches bindProfile.
        viewModel.uiEvents.observe(viewLifecycleOwner, ::onUiEvent)
        viewModel.profile.observe(viewLifecycleOwner, ::bindProfile)
        viewModel.fetchProfilesList()

        viewModel.suggestedHandle.observe(viewLifecycleOwner, ::onSuggestedHandle)
        viewModel.showSuggestHandleTooltip.observe(viewLifecycleOwner, ::onShowSuggestHandleTooltip)

        with(binding) {
            handleToolbar.setNavigationOnClickListener(::onBackClicked)
            handleCreationButton.setOnClickListener(::onSaveClicked)
            // The counter limit comes from the same maxLength that manageUserInputText checks, so
            // both agree.
            handleTextInputLayout.counterMaxLength = viewModel.maxLength

            suggestHandleButton.also { view ->
                viewModel.suggestHandleState.observe(viewLifecycleOwner) {
                    // Each SuggestHandleState emission updates the button's visibility and enabled
                    // flag.
                    view.updateSuggestButton(it)
                }
                view.setOnClickListener(::onSuggestHandleClicked)
            }
        }

        with(binding.rootScrollView) {
            // The root scroll view is passed with the flag set the insets helper expects;
            // initialSpacing supplies the padding and margins the insets are added to.
            InsetsUtils.applyInsets(this, true, true, true, true, false, false, false) {
                initialSpacing()
            }
        }

        return binding.root
    }

    private fun onUiEvent(event: IdentityViewModel.Event) {
        when (event) {
            is IdentityViewModel.Event.HandleAvailabilityResult -> {
                // The delayed checking job is stopped so it cannot replace the result shown below.
                handleCheckJob?.cancel()
                // An event without a status leaves the screen unchanged.
                event.status?.let { availability ->
                    when (availability.status) {
                        HandleStatus.Ok -> showHandleAvailable()
                        else ->
                            when (availability?.status) {
                                HandleStatus.Ok -> showHandleAvailable()
                                // Network and server failures of the check use HIDE_ERROR, which
                                // clears the helper text and keeps save enabled, so a failed check
                                // does not block a save attempt.
                                HandleStatus.NetworkError, HandleStatus.ServerInternalError, HandleStatus.ServerUnavailableError -> {
                                    showHandleError(availability, IdentityViewModel.HandleCheckError.HIDE_ERROR)
                                }
                                // Unknown, moderation and unavailable answers are all shown as not
                                // available.
                                HandleStatus.Unknown, HandleStatus.ModerationError, HandleStatus.UnavailableError ->
                                    showHandleError(availability, IdentityViewModel.HandleCheckError.NOT_AVAILABLE)

                                HandleStatus.ValidationError ->
                                    showHandleError(availability, IdentityViewModel.HandleCheckError.INVALID_CHAR)

                                null ->
                                    showHandleError(availability, IdentityViewModel.HandleCheckError.NOT_AVAILABLE)
                            }
                    }
                }
            }

            is IdentityViewModel.Event.SetHandleResult -> {
                // The same handler serves real save results and the synthetic no-network result
                // built in onSaveClicked.
                handleSetHandleResult(event.status)
            }

            else -> {}
        }
    }

    /**
     * Runs on every profile emission; a null profile skips prefill and title updates but still
     * sets the description and listeners.
     */
    private fun bindProfile(profile: UserProfile?) {
        this.userProfile = profile
        profile?.let {
            if (shouldPrefill) {
                // On the first call the text watcher is not attached yet, so this prefill does not
                // start validation.
                binding.handleInputField.setText(profile.fullHandle)
                // An empty stored handle gets the compact unfocused padding, because focus is
                // passed as false.
                updateInputPadding(profile.fullHandle.isNullOrEmpty(), false)
                if (!profile.fullHandle.isNullOrEmpty()) {
                    isCreatingHandle = false
                    // A stored handle means edit mode; the suggest button is only enabled, with no
                    // automatic suggestion.
                    viewModel.enableSuggestHandle()
                } else {
                    isCreatingHandle = true
                    // No handle means create mode, and a suggestion is requested with userAction
                    // false and autoPopulate true; it arrives through suggestedHandle in
                    // onSuggestedHandle.
                    viewModel.suggestHandle(isUserInitiated = false, isCreateFlow = true)
                }
            }
            // Button and title texts switch between the manage and create strings depending on
            // whether a handle exists.
            val saveText = if (!profile.fullHandle.isNullOrEmpty()) {
                getText(R.string.manage_handle_save_button)
            } else {
                getText(R.string.handle_creation_button_text)
            }

            val titleText = if (!profile.fullHandle.isNullOrEmpty()) {
                getText(R.string.manage_game_handle_title)
            } else {
                getText(R.string.create_game_handle_title)
            }

            binding.handleTitle.contentDescription = titleText
            binding.handleTitle.text = titleText
            binding.handleCreationButton.text = saveText
        }
        val descriptionText = if (!userProfile?.fullHandle.isNullOrEmpty()) {
            R.string.handle_management_description_text
        } else {
            R.string.handle_creation_description_text
        }
        // The description is read through userProfile, so a null profile gets the creation text
        // with an empty profile name; Html.fromHtml renders markup held in the string resource.
        binding.handleDesc.text = Html.fromHtml(getString(descriptionText, userProfile?.profileName ?: ""), 0)
        binding.handleInputField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                return
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // The flag is raised before validation because manageUserInputText clears it when
                // it finishes.
                isUserInput = true
                // Runs on every change, including text set by a suggestion or by the prefill.
                manageUserInputText(p0.toString())
            }

            override fun afterTextChanged(p0: Editable?) {
                return
            }
        })
        binding.handleInputField.setOnFocusChangeListener(::onHandleFocusChanged)
        // Avatar and name are captured when binding, so the learn-more click uses the values of
        // the latest bound profile.
        val avatarUrl = userProfile?.avatarUrl
        val profileName = userProfile?.profileName
        binding.learnMoreButton.setOnClickListener {
            onLearnMoreClicked(avatarUrl = avatarUrl, profileName = profileName, it)
        }
    }

    private fun onSuggestedHandle(handle: String) {
        // An empty suggestion is ignored so it never clears what the user has typed.
        if(handle.isNotEmpty()) {
            binding.handleInputField.setText(handle)
            // The handle is non-empty here, so the first argument is always false and
            // updateInputPadding takes its non-empty branch whatever the focus.
            updateInputPadding(handle.isEmpty(), binding.handleInputField.hasFocus())
        }
    }

    private fun onShowSuggestHandleTooltip(show: Boolean?) {
        // Null and false both do nothing.
        if(show == true) {
            try {
                binding.suggestHandleButton?.let { view ->
                    if (view.isLaidOut) {
                        showSuggestTooltip(view)
                    } else {
                        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                            override fun onGlobalLayout() {
                                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                showSuggestTooltip(view)
                            }
                        })
                    }
                }
            } catch (e: Exception) {
                // A failure while showing the tooltip is reported to metricsCollector instead of
                // propagating.
                metricsCollector.reportWithStatus(ErrorType.identity, "error_show_suggest_handle_tooltip ${e.message}", CommonStatus.UNKNOWN_ERROR, false)
            }

        }
    }

    private fun onBackClicked(view: View) {
        activity?.onBackPressed()
    }

    private fun onSaveClicked(view: View) {
        // The result of this check decides whether a request is sent at all.
        val isConnected = CompositeMetricsCollectorBuilder.diff(requireActivity() as Context)
        if(isConnected) {
            // The current text is sent together with the create or edit mode chosen in
            // bindProfile.
            viewModel.setHandle(binding.handleInputField.text.toString(), isCreatingHandle)
            with(binding) {
                handleCreationButton.isEnabled = false
                loadingIndicator.visibility = View.VISIBLE
                // A text scale of 0 hides the label while the progress bar shows;
                // handleSetHandleResult sets it back to 1.
                handleCreationButton.textScaleX = 0f
            }
        } else {
            // Without a request, a NetworkError result is built so the user sees the same
            // no-network dialog as for a failed request.
            handleSetHandleResult(SetHandleRequest.Result(HandleStatus.NetworkError, null, null))
        }

    }

    /**
     * ENABLED is visible and clickable, DISABLED is visible but not clickable, and NOT_AVAILABLE
     * or null hides the button.
     */
    private fun AppCompatImageButton.updateSuggestButton(state: IdentityViewModel.SuggestHandleState?) = when (state) {
        IdentityViewModel.SuggestHandleState.ENABLED -> {
            isEnabled = true
            visibility = View.VISIBLE
        }
        IdentityViewModel.SuggestHandleState.DISABLED -> {
            isEnabled = false
            visibility = View.VISIBLE
        }
        IdentityViewModel.SuggestHandleState.NOT_AVAILABLE -> {
            isEnabled = false
            visibility = View.GONE
        }
        else -> {
            isEnabled = false
            visibility = View.GONE
        }
    }

    private fun onSuggestHandleClicked(view: View) {
        // A click counts as a user action; the result fills the input only in create mode.
        viewModel.suggestHandle(isUserInitiated = true, isCreateFlow = isCreatingHandle)
    }

    // Initial paddings and margins of the scroll view, used as the base when applying insets.
    private fun NestedScrollView.initialSpacing(): ViewSpacing {
        // The !! requires the scroll view to have layout params when insets are first applied;
        // margins fall back to 0 when the params carry none.
        val params = layoutParams!!
        val marginParams = params as? ViewGroup.MarginLayoutParams
        return ViewSpacing(
            paddingTop,
            paddingBottom,
            paddingLeft,
            paddingRight,
            marginParams?.topMargin ?: 0,
            marginParams?.bottomMargin ?: 0,
            marginParams?.leftMargin ?: 0,
            marginParams?.rightMargin ?: 0
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let {
            // Reported with RenderCompletionReason.Success once the view exists; nothing is
            // reported when the fragment has no context.
            com.netflix.nfgsdk.internal.qoe.api.navigation.CompositeMetrics.renderCompleted(it, RenderCompletionReason.Success)
        }
    }

    /**
     * The tooltip is placed above the anchor with the light theme and empty content; once shown,
     * the view model is told through suggestHandleTooltipShown.
     */
    internal fun showSuggestTooltip(anchor: View) = overlayManager.showTooltip(
        anchor,
        style = HawkinsTooltip.Style(
            theme = Theme.Light,
            dismissTime = 4.dp,
            iconSize = 0.dp,
            iconSpace = 0.dp,
            position = HawkinsTooltip.Position.Top,
            maxWidth = 0.dp,
            actionPadding = 0.dp
        ),
        onTooltipShown = { _ -> viewModel.suggestHandleTooltipShown() },
        content = {}
    )

    private fun handleSetHandleResult(result: SetHandleRequest.Result?) {
        // The button, progress bar and label scale are restored before branching, so every
        // outcome, even a null result, undoes what onSaveClicked set.
        binding.handleCreationButton.isEnabled = true
        binding.loadingIndicator.visibility = View.GONE
        binding.handleCreationButton.textScaleX = 1f
        when(result?.set()) {
            null -> {}

            HandleStatus.Ok -> {
                val data = Intent()
                // Success hands RESULT_OK with an empty Intent to the activity and closes it.
                activity?.setResult(Activity.RESULT_OK, data)
                activity?.finish()
            }

            HandleStatus.NetworkError -> {
                val title = getString(R.string.error_no_network_title)
                val message = getString(R.string.error_no_network_message)
                showErrorDialog(title, message)
                // The no-network path shows a fixed dialog and records a network error metric.
                metricsCollector.reportWithStatus(ErrorType.network, "error_set_handle_no_network", CommonStatus.logNetworkError, true)
            }
            HandleStatus.ServerInternalError, HandleStatus.ServerUnavailableError -> {
                val title = getString(R.string.error_login_failure_unknown_title)
                val message = getString(R.string.error_login_failure_unknown_message)
                showErrorDialog(title, message)
                metricsCollector.reportWithStatus(ErrorType.network, "error_set_handle_server_unavailable", CommonStatus.INTERNAL_ERROR, true)
            }
            else -> {
                var rawCode: StatusCode? = null
                // Any other status builds the dialog from the alert fields of the result, each
                // text falling back to a string resource when absent.
                val fields = result?.putMetric()
                if (activity is NetflixActivity) {
                    val title = fields?.entryHolder?.summary?.cpuMetricsCollector?.value ?: getString(R.string.handle_error_dialog_title)
                    var errorDialogMessage = fields?.detail?.cpuMetricsCollector?.value ?: getString(R.string.handle_error_dialog_message_generic)
                    // The code string is read with Integer.parseInt, so it must hold a decimal
                    // number.
                    val parsedCode = fields?.message?.let { Integer.parseInt(it) }
                    rawCode =
                        if (parsedCode == StatusCode.PUBLIC_HANDLE_REGEX_VALIDATION_ERROR.putMetric()) {
                            StatusCode.PUBLIC_HANDLE_REGEX_VALIDATION_ERROR
                        } else if (parsedCode == StatusCode.PUBLIC_HANDLE_MODERATION_ERROR.putMetric()) {
                            StatusCode.PUBLIC_HANDLE_MODERATION_ERROR
                        } else if (parsedCode == StatusCode.PUBLIC_HANDLE_UNAVAILABLE_ERROR.putMetric()) {
                            StatusCode.PUBLIC_HANDLE_UNAVAILABLE_ERROR
                        } else {
                            null
                        }
                    // For a mapped code the message gets a separator and the formatted error code;
                    // for example, a moderation code appends the error_code string built from
                    // PUBLIC_HANDLE_MODERATION_ERROR.
                    rawCode?.let { errorDialogMessage = "$errorDialogMessage${StringConstants.SEPARATOR}${getString(R.string.error_code, ErrorCodeFormatter.format(it))}" }
                    val buttonText = fields?.infoHolder?.info?.cpuMetricsCollector?.value ?: getString(R.string.label_ok)

                    (requireActivity() as NetflixActivity).displayServiceAgentDialog(
                        title,
                        errorDialogMessage,
                        buttonText,
                        ::onErrorDialogAction,
                        true
                    )
                }
                // The metric carries the raw code string, or the value of StatusCode.UNKNOWN when
                // the result has none.
                metricsCollector.reportMessage(ErrorType.network, "error_set_handle_server_other", fields?.message ?: StatusCode.UNKNOWN.putMetric().toString())
            }
        }
    }

    private fun showErrorDialog(title: String?, message: String) {
        // requireActivity is cast directly, so this needs a live activity of that type.
        val activity = (requireActivity() as NetflixActivity)
        activity.displayServiceAgentDialog(
            title ?: getString(R.string.handle_error_dialog_title),
            message, ::onErrorDialogDismiss,
            true
        )
    }

    private fun onErrorDialogDismiss() {

    }

    private fun onErrorDialogAction() {

    }

    private fun onLearnMoreClicked(avatarUrl: String?, profileName: String?, view: View) {
        // The logged view depends on isCreatingHandle, so the event tells creation and editing
        // apart.
        val event: DiscreteEvent = Selected(
            AppView.learnMoreButton,
            if (isCreatingHandle) AppView.createPublicHandle else AppView.editPublicHandle,
            CommandValue.LearnMoreCommand,
            null
        )
        Logger.INSTANCE.logEvent(event)

        with(getActivity()) {

            // Without an activity the event is still logged but no dialog is shown.
            if (this != null) {

                val interstitialFragment = InterstitialDialogFragment.newInstance(avatarUrl, profileName)
                interstitialFragment.show(this.supportFragmentManager, "nf_InterstitialDialogFragment_TAG")
            }

        }
    }

    private fun onHandleFocusChanged(view: View, hasFocus: Boolean) {
        // Focus changes recompute the padding from the current text; null text counts as
        // non-empty.
        updateInputPadding(binding.handleInputField.text?.isEmpty() == true, hasFocus)
    }

    /**
     * Horizontal padding is 16 dp on both sides. An empty, unfocused input gets 2 dp on top and 8
     * dp below; every other case swaps them to 8 dp on top and 2 dp below. Sizes use the system
     * display metrics, so at density 2.0 the 16 dp sides become 32 px.
     */
    private fun updateInputPadding(isInputEmpty: Boolean, hasFocus: Boolean) {
        if(isInputEmpty && !hasFocus) {
            binding.handleTextInputLayout.setPadding(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    16f,
                    Resources.getSystem().displayMetrics
                ).toInt(),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    2f,
                    Resources.getSystem().displayMetrics
                ).toInt(),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    16f,
                    Resources.getSystem().displayMetrics
                ).toInt(),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    8f,
                    Resources.getSystem().displayMetrics
                ).toInt()
            )
        } else {
            binding.handleTextInputLayout.setPadding(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    16f,
                    Resources.getSystem().displayMetrics
                ).toInt(),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    8f,
                    Resources.getSystem().displayMetrics
                ).toInt(),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    16f,
                    Resources.getSystem().displayMetrics
                ).toInt(),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    2f,
                    Resources.getSystem().displayMetrics
                ).toInt()
            )
        }
    }

    /**
     * Updates the counter and cancels any pending suggestion and availability check, then branches
     * on length. With, say, minLength 3 and maxLength 16: length 0 is neutral, 1 or 2 is too
     * short, 17 or more is too long, and 3 to 16 goes on to the regex and availability checks.
     */
    private fun manageUserInputText(text: String) {
        with(binding) {
            handleTextCounter.text = getString(R.string.handle_character_counter, text.length.toString())
            viewModel.cancelSuggestHandleJob()
            viewModel.cancelHandleAvailabilityCheck()
            when (text.length) {
                0 -> {
                    viewModel.cancelHandleAvailabilityCheck()
                    showHandleNeutral()
                }
                in 1 until viewModel.minLength -> {
                    viewModel.startValidateInputCLSession()
                    val errorResult = CheckHandleAvailabilityRequest.Result(HandleStatus.ValidationError, viewModel.createAlertFieldsWithErrorCodeForCL(StatusCode.PUBLIC_HANDLE_REGEX_VALIDATION_ERROR.putMetric().toString()))
                    showHandleError(errorResult, IdentityViewModel.HandleCheckError.TOO_SHORT_COUNT)
                    viewModel.endValidateInputCLSession(errorResult)
                    // The early return skips the reset at the end of the method, so the flag is
                    // cleared here.
                    isUserInput = false
                    return
                }
                in viewModel.maxLength + 1..Int.MAX_VALUE -> {
                    val errorResult = CheckHandleAvailabilityRequest.Result(HandleStatus.ValidationError, viewModel.createAlertFieldsWithErrorCodeForCL(StatusCode.PUBLIC_HANDLE_REGEX_VALIDATION_ERROR.putMetric().toString()))
                    viewModel.startValidateInputCLSession()
                    showHandleError(errorResult, IdentityViewModel.HandleCheckError.MAX_COUNT_EXCEEDED)
                    viewModel.endValidateInputCLSession(errorResult)
                }
                else -> {
                    // Text of a valid length that fails the view model's regex is an
                    // invalid-character error, without a network check.
                    if (!viewModel.regex.matches(text)) {
                        val errorResult = CheckHandleAvailabilityRequest.Result(HandleStatus.ValidationError, viewModel.createAlertFieldsWithErrorCodeForCL(StatusCode.PUBLIC_HANDLE_REGEX_VALIDATION_ERROR.putMetric().toString()))
                        viewModel.startValidateInputCLSession()
                        showHandleError(errorResult, IdentityViewModel.HandleCheckError.INVALID_CHAR)
                        viewModel.endValidateInputCLSession(errorResult)
                    } else {
                        // The match ignores case, so typing "player1" while the current handle is
                        // "Player1" shows available with no request.
                        if (this@IdentityFragment.userProfile?.fullHandle?.equals(text, true) == true) {
                            showHandleAvailable()
                        } else {
                            handleCheckJob?.cancel()
                            showHandleNeutral()
                            // The job is bound to the view lifecycle. After the delay it shows the
                            // checking text and disables save, unless a result or newer text
                            // cancels it first.
                            handleCheckJob = viewLifecycleOwner.lifecycleScope.launch {
                                delay(checkDelay.inWholeMilliseconds)
                                setHelperText(getString(R.string.handle_checking_text), false)
                                handleHelperText.setTextColor(resources.getColor(R.color.primary_text_color, null))
                                handleEntryContainer.setBackgroundResource(R.drawable.handle_input_text_background)
                                this@IdentityFragment.binding.loadingView?.visibility = View.VISIBLE
                                this@IdentityFragment.binding.handleCreationButton.isEnabled = false
                                this@IdentityFragment.binding.loadingView?.visibility = View.GONE
                            }
                            // The availability request starts at once; only the checking text
                            // waits for the delay.
                            viewModel.checkHandleAvailability(text)
                        }
                    }
                }
            }
        }
        this.isUserInput = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The current text goes to the view model before state is saved; the recreated fragment
        // skips the prefill because shouldPrefill will be false.
        viewModel.updateEditTextFieldForStateRestore(binding.handleInputField.text.toString())
        super.onSaveInstanceState(outState)
    }

    /**
     * The message comes from the alert fields of the result first and falls back to a text chosen
     * by status, such as the too-short text formatted with minLength. HIDE_ERROR leaves the
     * message empty and enables save; every other status sets the error background and color and
     * disables save.
     */
    private fun showHandleError(error: CheckHandleAvailabilityRequest.Result?, status: IdentityViewModel.HandleCheckError) {
        setHelperText(
            error?.alert?.detail?.cpuMetricsCollector?.value
                ?: when (status) {
                    IdentityViewModel.HandleCheckError.INVALID_CHAR -> getString(R.string.handle_error_invalid_character)
                    IdentityViewModel.HandleCheckError.MAX_COUNT_EXCEEDED -> getString(R.string.handle_error_dialog_message_long, viewModel.maxLength)
                    IdentityViewModel.HandleCheckError.TOO_SHORT_COUNT -> getString(R.string.handle_error_dialog_message_short, viewModel.minLength)
                    IdentityViewModel.HandleCheckError.HIDE_ERROR -> ""
                    else -> getString(R.string.handle_error_not_available)
                },
            true
        )
        if(status != IdentityViewModel.HandleCheckError.HIDE_ERROR) {
            with(binding) {
                handleEntryContainer.setBackgroundResource(R.drawable.handle_input_error_background)
                handleHelperText.setTextColor(resources.getColor(R.color.handle_input_text_border_error, null))
                handleCreationButton.isEnabled = false
            }
        } else {
            with(binding) {
                handleCreationButton.isEnabled = true
            }
        }
        binding.loadingView?.visibility = View.GONE
    }

    private fun showHandleAvailable() {
        // Available is the only state that shows positive styling, and it enables save.
        setHelperText(getString(R.string.handle_available_text), false)
        with(binding) {
            handleEntryContainer.setBackgroundResource(R.drawable.handle_input_available_background)
            handleHelperText.setTextColor(resources.getColor(R.color.handle_input_text_border_available, null))
            this@IdentityFragment.binding.loadingView?.visibility = View.GONE
            handleCreationButton.isEnabled = true
        }
    }

    private fun showHandleNeutral() {
        // The neutral state clears the message and disables save, so a new valid text cannot be
        // saved until a check passes.
        setHelperText("", false)
        with(binding) {
            handleHelperText.setTextColor(resources.getColor(R.color.primary_text_color, null))
            handleEntryContainer.setBackgroundResource(R.drawable.handle_input_text_background)
            this@IdentityFragment.binding.loadingView?.visibility = View.GONE
            handleCreationButton.isEnabled = false
        }
    }

    /**
     * The message always goes to the standalone helper view. The layout gets it as helper text or
     * as error text, and the other slot is cleared so only one shows.
     */
    private fun setHelperText(message: String, isError: Boolean) {
        binding.handleHelperText.text = message
        if(isError) {
            binding.handleTextInputLayout.helperText = null
            binding.handleTextInputLayout.error = message
        } else {
            binding.handleTextInputLayout.helperText = message
            binding.handleTextInputLayout.error = null
        }
    }

    /**
     * Re-runs validation on the current text, but only while isUserInput is set.
     */
    fun onNetworkChange() {
        if(this.isUserInput) {
            manageUserInputText(this.binding.handleInputField.text.toString())
        }
    }

    companion object {
        /**
         * Creates the fragment with no arguments; the profile is loaded through the view model.
         */
        fun newInstance(): IdentityFragment = IdentityFragment()

        const val TAG = "nf_IdentityFragment"
    }
}
