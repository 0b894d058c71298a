/*
 * Drives a screen for choosing a handle. It loads the profile and that profile's handle rules,
 * gets suggested handles from the repository, checks availability while the user types, and
 * submits the chosen handle. Each network action runs in its own viewModelScope job held in a
 * field, so a new request cancels the previous one and only the latest result reaches LiveData.
 * Outcomes reach the UI as Event values on uiEvents, while suggestion state, tooltip visibility
 * and the suggested text each live in their own LiveData. Availability checks and handle submits
 * wrap their repository call in a Logger session that ends as done, rejected or cancelled, and
 * onCleared cancels any session still open.
 */
package com.netflix.mediaclient.ui.identity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.InputKind
import com.netflix.cl.model.ProfileSettings
import com.netflix.cl.model.event.discrete.Selected
import com.netflix.cl.model.event.session.ValidateInputRejected
import com.netflix.cl.model.event.session.action.ActionFailed
import com.netflix.cl.model.event.session.action.EditProfile
import com.netflix.cl.model.event.session.action.ValidateInput
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields
import com.netflix.nfgsdk.internal.playeridentity.diff
import com.netflix.nfgsdk.internal.playeridentity.getMetric
import com.netflix.nfgsdk.internal.playeridentity.network.CheckHandleAvailabilityRequest
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest

import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class IdentityViewModel(
    private val repository: IdentityRepository,
) : ViewModel() {

    companion object {
        const val TAG = "nf_IdentityViewModel_TAG"

        /**
         * These are the defaults used when the profile's handle configuration leaves a value out.
         * FALLBACK_REGEX allows 3 to 16 Latin-script letters or digits, matching these limits, so
         * "ab" fails and "abc123" passes.
         */
        const val MIN_LENGTH = 3
        const val MAX_LENGTH = 16
        const val FALLBACK_REGEX = "^[\\p{script=latin}0-9]{3,16}\$"
    }

    /**
     * Events published once each on uiEvents. The two result variants pair the handle text a
     * request was made with and a nullable result.
     */
    sealed class Event {

        object Loading : Event()

        object Error : Event()

        data class HandleAvailabilityResult(
            val handle: String,
            val status: CheckHandleAvailabilityRequest.Result?
        ) : Event()

        data class SetHandleResult(
            val handle: String,
            val status: SetHandleRequest.Result?
        ) : Event()

        object Finish : Event()
    }

    /**
     * These validation rules start at the defaults. They are replaced in handleResponse once a
     * profile arrives.
     */
    var regex: Regex = FALLBACK_REGEX.toRegex()
    var minLength: Int = MIN_LENGTH
    var maxLength: Int = MAX_LENGTH


    /**
     * Each field holds the latest job of its kind, so the next call of that kind can cancel it
     * before launching another.
     */
    private var handleAvailabilityJob: Job? = null
    private var setHandleJob: Job? = null
    private var suggestHandleJob: Job? = null

    private val _uiEvents: MutableLiveData<Event> = MutableLiveData()
    val uiEvents: LiveData<Event> = _uiEvents

    private val _profile: MutableLiveData<UserProfile> = MutableLiveData()
    val profile: LiveData<UserProfile> get() = _profile


    /**
     * The result comes through the repository callback rather than a return value, and
     * handleResponse applies it.
     */
    fun fetchProfilesList() {
        repository.getProfilesList { status, profiles, profile ->
            handleResponse(status, profiles, profile)
        }
    }

    private fun handleResponse(
        status: Status?,
        profiles: List<UserProfile>?,
        profile: UserProfile?
    ) {
        // A status equal to this constant counts as failure: Error is emitted, and the rules and
        // profile stay as they were.
        if (com.netflix.mediaclient.android.app.StatusConstants.FAILURE == status) {
            _uiEvents.value = Event.Error
            return
        }
        // A null profile with any other status changes nothing and emits nothing.
        if (profile != null) {
            val handleConfiguration = profile.handleConfiguration
            // Each limit falls back on its own, so a configuration with only maxLength 20 gives a
            // minimum of 3 and a maximum of 20.
            minLength = handleConfiguration?.minLength ?: MIN_LENGTH
            maxLength = handleConfiguration?.maxLength ?: MAX_LENGTH
            try {
                // A pattern that fails to compile is only logged and leaves regex at its previous
                // value.
                regex = Regex(handleConfiguration?.pattern ?: FALLBACK_REGEX)
            } catch (e: Exception) {
                Log.e(TAG, "Exception compiling the regex pattern ${handleConfiguration?.pattern}")
            }
            // The profile is set after the rules, so observers of profile see the rules already
            // updated.
            _profile.value = profile
        }
    }

    /**
     * NOT_AVAILABLE is the initial state and is also set when a prefetched suggestion fails.
     * DISABLED covers a request in flight.
     */
    enum class SuggestHandleState {
        ENABLED,
        DISABLED,
        NOT_AVAILABLE
    }

    enum class HandleCheckError {
        NOT_AVAILABLE,
        INVALID_CHAR,
        MAX_COUNT_EXCEEDED,
        TOO_SHORT_COUNT,
        HIDE_ERROR
    }

    private val _suggestHandleState = MutableLiveData(SuggestHandleState.NOT_AVAILABLE)
    val suggestHandleState: LiveData<SuggestHandleState> get() = _suggestHandleState

    /**
     * When isUserInitiated is false, the prefetched suggestion is used with no delay. When it is
     * true, a Selected event is logged for the create or edit view and a new suggestion is
     * fetched. Any earlier suggestHandleJob is cancelled first.
     */
    fun suggestHandle(isUserInitiated: Boolean, isCreateFlow: Boolean) {
        cancelSuggestHandleJob()
        if (isUserInitiated) {
            // A user tap counts as having seen the tooltip, so the pending tooltip job is dropped
            // and the repository records the tooltip as shown.
            tooltipJob?.cancel()
            repository.suggestHandleTooltipShown()
        }
        suggestHandleJob = viewModelScope.launch {
            // The button stays disabled for the whole request, and only the result branches below
            // enable it again.
            _suggestHandleState.value = SuggestHandleState.DISABLED
            val suggestedHandleResult = if (!isUserInitiated) {
                Log.debug(TAG, "use prefetched suggested handle")
                repository.usePrefetchedSuggestedHandle()
            } else {
                Log.debug(TAG, "user initiated suggest handle")
                val view = if (isCreateFlow) AppView.createPublicHandle else AppView.editPublicHandle
                Logger.INSTANCE.logEvent(
                    Selected(
                        AppView.requestAutoGenHandleButton,
                        view,
                        CommandValue.RefreshCommand,
                        null
                    )
                )
                repository.fetchSuggestedHandle()
            }
            // If a newer call cancelled this job during the repository call, all state changes are
            // skipped.
            if (isActive == true) {
                when (suggestedHandleResult.status) {
                    diff.Ok -> {
                        Log.debug(TAG, "suggest handle success with handle: ${suggestedHandleResult.handle}")
                        // Enabling runs in a separate job, so cancelSuggestHandleJob does not stop
                        // a pending enable. For a user request, it first waits retryDelayMs.
                        suggestHandleEnableJob = viewModelScope.launch {
                            if (isUserInitiated) {
                                delay(suggestedHandleResult.retryDelayMs)
                            }
                            _suggestHandleState.value = SuggestHandleState.ENABLED
                            showSuggestHandleTooltipIfNeeded()
                        }
                        // The suggested text is published at once, before the button is enabled. A
                        // null handle becomes an empty string.
                        _suggestedHandle.value = suggestedHandleResult.handle ?: ""
                    }

                    diff.NetworkError, diff.ServerInternalError, diff.Unknown, diff.NoMoreSuggestHandlesError, diff.ThrottledError -> {
                        Log.debug(
                            TAG,
                            "suggest handle failed, with status: ${suggestedHandleResult.status}"
                        )
                        if (isUserInitiated) {
                            Log.debug(
                                TAG,
                                "user initiated suggest handle failed, with status: ${suggestedHandleResult.status}"
                            )
                            // After a failed user request the button comes back after a fixed 3000
                            // ms. A failed prefetch instead hides the feature as NOT_AVAILABLE.
                            suggestHandleEnableJob = viewModelScope.launch {
                                delay(3000)
                                _suggestHandleState.value = SuggestHandleState.ENABLED
                            }
                        } else {
                            Log.debug(
                                TAG,
                                "initial suggest handle failed, with status: ${suggestedHandleResult.status}"
                            )
                            _suggestHandleState.value = SuggestHandleState.NOT_AVAILABLE
                        }
                    }
                }
            }
        }
    }


    private val _showSuggestHandleTooltip = MutableLiveData(false)
    val showSuggestHandleTooltip: LiveData<Boolean> get() = _showSuggestHandleTooltip

    /**
     * Holds the handle field text, written by a successful suggestion and by state restore.
     */
    private val _suggestedHandle = MutableLiveData("")
    val suggestedHandle: LiveData<String> = _suggestedHandle

    /**
     * This is a debounce: each call cancels the previous job and session, so if "ab" and then
     * "abc" arrive within 300 ms, only "abc" reaches the repository.
     */
    fun checkHandleAvailability(text: String) {
        cancelHandleAvailabilityCheck()
        handleAvailabilityJob = viewModelScope.launch {
            // debounce typing before hitting the backend
            delay(300)
            // The session opens only after the debounce, so keystrokes that get cancelled never
            // start one.
            startValidateInputCLSession()
            val result = repository.checkHandleAvailability(text)
            // The session is closed with the result first. The event is published only if the job
            // is still active.
            endValidateInputCLSession(result, false)
            if (isActive) {
                _uiEvents.value = Event.HandleAvailabilityResult(text, result)
            }
        }
    }

    /**
     * Any open edit session and earlier submit are cancelled, then the job waits 300 ms, so
     * repeated taps inside that window submit once with the last text.
     */
    fun setHandle(text: String, isCreateFlow: Boolean) {
        endEditProfileSession(null, true)
        setHandleJob?.cancel()
        setHandleJob = viewModelScope.launch {
            delay(300)
            // A session starts only if profile has loaded. Without one, the later
            // endEditProfileSession call finds no session and logs nothing.
            startEditProfileCLSession(text, isCreateFlow)
            val result = repository.setHandle(text)
            endEditProfileSession(result, false)
            if (isActive) {
                _uiEvents.value = Event.SetHandleResult(text, result)
            }
        }
    }

    fun cancelSuggestHandleJob() {
        suggestHandleJob?.cancel()
    }

    fun cancelHandleAvailabilityCheck() {
        // The logging session is cancelled along with the job, so a check dropped mid-flight is
        // recorded as cancelled rather than left open.
        endValidateInputCLSession(null, true)
        handleAvailabilityJob?.cancel()
    }

    /**
     * Id and event of the single open validate-input session; both are null when none is open.
     */
    private var validateInputSessionId: Long? = null
    private var validateInput: ValidateInput? = null

    fun startValidateInputCLSession() {
        // Only one session may be open at a time, so an open one is cancelled before a new one
        // starts.
        if (validateInputSessionId != null) {
            endValidateInputCLSession(null, true)
        }
        validateInput = ValidateInput(
            null,
            InputKind.publicHandle,
            null,
            null,
            null
        )
        validateInputSessionId = Logger.INSTANCE.startSession(validateInput!!)
        Log.debug(TAG, "startValidateInputCLSession ${validateInputSessionId}")
    }

    fun endValidateInputCLSession(
        result: CheckHandleAvailabilityRequest.Result? = null,
        isCancelled: Boolean = false
    ) {
        // With no open session, this only clears the fields. Cancellation takes priority over any
        // result.
        validateInputSessionId?.let {
            if (isCancelled) {
                Logger.INSTANCE.cancelSession(it)
                Log.debug(TAG, "endValidateInputCLSession: cancelled")
            } else if (result?.status == getMetric.Ok) {
                Logger.INSTANCE.endSession(it)
                Log.debug(TAG, "endValidateInputCLSession: OK")
            } else if (validateInput != null) {
                // The reason is the result's nested value. If the result or that value is null, it
                // is the PUBLIC_HANDLE_UNAVAILABLE_ERROR code as a string.
                val reason =
                    result?.alert?.message
                        ?: StatusCode.PUBLIC_HANDLE_UNAVAILABLE_ERROR.putMetric()
                            .toString()
                val reject = ValidateInputRejected(
                    validateInput!!,
                    reason
                )
                Logger.INSTANCE.endSession(reject)
                Log.debug(TAG, "endValidateInputCLSession: rejected $reason")
            }
        }
        // Cleared every time, so the next start begins with no session.
        validateInputSessionId = null
        validateInput = null
    }

    /**
     * Id and event of the single open edit-profile session, both null when none is open.
     */
    private var editProfileSessionId: Long? = null
    private var editProfileEvent: EditProfile? = null

    private fun startEditProfileCLSession(
        text: String,
        isCreateFlow: Boolean
    ) {
        if (editProfileSessionId != null) {
            endEditProfileSession(null, true)
        }
        // A loaded profile is needed for its profileGuid, so with no profile no session starts.
        profile.value?.let {
            // Only the handle text is filled in; every other setting is null.
            val settings = ProfileSettings(
                null,
                null,
                text,
                null,
                null,
                null,
                null,
                null
            )
            val view = if (isCreateFlow) AppView.createPublicHandle else AppView.editPublicHandle
            editProfileEvent = EditProfile(
                AppView.submitButton,
                it.profileGuid,
                view,
                settings,
                null,
                null
            )
            editProfileSessionId = Logger.INSTANCE.startSession(editProfileEvent!!)
            Log.debug(TAG, "startEditProfileCLSession: ${editProfileSessionId}")
        }
    }

    private fun endEditProfileSession(
        result: SetHandleRequest.Result?,
        isCancelled: Boolean
    ) {
        editProfileSessionId?.let {
            if (isCancelled) {
                Logger.INSTANCE.cancelSession(it)
                Log.debug(TAG, "endEditProfileCLSession: cancelled")
            } else if (result?.set() == getMetric.Ok) {
                Logger.INSTANCE.endSession(it)
                Log.debug(TAG, "endEditProfileCLSession: OK")
            } else if (editProfileEvent != null) {
                // A failure is logged as ActionFailed wrapping the submitted event, with the
                // result's nested error value, or null when result is null.
                Logger.INSTANCE.endSession(
                    ActionFailed(
                        editProfileEvent!!,
                        result?.putMetric()?.message
                    )
                )
                Log.debug(
                    TAG, "endEditProfileCLSession: action failed ${
                        result?.putMetric()?.message
                    }"
                )
            }
            // These fields are cleared only when a session was open; with none, they are already
            // null.
            editProfileSessionId = null
            editProfileEvent = null
        }
    }

    /**
     * Closes any open logging sessions as cancelled; the jobs themselves end with viewModelScope.
     */
    override fun onCleared() {
        super.onCleared()
        endValidateInputCLSession(null, true)
        endEditProfileSession(null, true)
    }

    /**
     * Builds AlertFields that carry only the given status code, in the third argument.
     */
    fun createAlertFieldsWithErrorCodeForCL(
        statusCode: String
    ): AlertFields {
        // for CL they need the status code
        return AlertFields(
            null,
            null,
            statusCode,
            null,
            null
        )
    }

    /**
     * Only hides the tooltip here; the repository is told it was shown when the tooltip job sets
     * the flag.
     */
    fun suggestHandleTooltipShown() {
        _showSuggestHandleTooltip.value = false
    }

    /**
     * Restores the field text after recreation without touching the suggestion state.
     */
    fun updateEditTextFieldForStateRestore(
        handle: String
    ) {
        _suggestedHandle.value = handle
    }

    /**
     * Enables the suggest button outside the suggestHandle flow and may schedule the tooltip.
     */
    fun enableSuggestHandle() {
        _suggestHandleState.value = SuggestHandleState.ENABLED
        showSuggestHandleTooltipIfNeeded()
    }

    private var suggestHandleEnableJob: Job? = null
    private var tooltipJob: Job? = null

    /**
     * 3 seconds, passed to delay as 3000 ms.
     */
    private val tooltipDelay = 3.seconds

    /**
     * Each call restarts the timer, so only the last call within 3 s shows the tooltip. The
     * repository decides at call time whether the tooltip is wanted at all.
     */
    internal fun showSuggestHandleTooltipIfNeeded() {
        tooltipJob?.cancel()
        if (repository.shouldShowSuggestHandleTooltip()) {
            tooltipJob = viewModelScope.launch {
                delay(tooltipDelay.inWholeMilliseconds)
                _showSuggestHandleTooltip.value = true
                repository.suggestHandleTooltipShown()
            }
        }
    }
}
