/*
 * The player gate: asks for a birth year before a gated place opens. showIfConfigured passes a
 * location that is not gated straight to onSuccess; otherwise it shows this dialog. A birth year
 * giving an age between the config's minimum and maximum passes (onSuccess with the wrong tries
 * made); any other four-digit year is a failed attempt, and when no attempts remain the gate refuses
 * as cancel does (onCancel).
 */
package com.netflix.mediaclient.ui.auth.parentalgate

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.netflix.hawkins.consumer.component.input.HawkinsInputPinCodeValidation
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.config.PlayerGateLocation
import com.netflix.nfgsdk.R
import java.util.Calendar

class PlayerGateDialog : DialogFragment() {
    private val config get() = PlayerGateConfigProvider.getPlayerGateConfigProvider()
    private lateinit var state: PlayerGateViewState
    private var onSuccess: ((Int) -> Unit)? = null
    private var onCancel: (() -> Unit)? = null

    private lateinit var message: TextView
    private lateinit var birthYearInput: EditText
    private lateinit var continueButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        state = PlayerGateViewState(config.maximumGateFailures, "",
            failedAttempts = savedInstanceState?.getInt(KEY_FAILED_ATTEMPTS) ?: 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.player_gate_dialog, container, false)
        message = ViewCompat.requireViewById(view, R.id.player_gate_message)
        birthYearInput = ViewCompat.requireViewById(view, R.id.player_gate_birth_year)
        continueButton = ViewCompat.requireViewById(view, R.id.player_gate_continue)
        birthYearInput.doAfterTextChanged { text ->
            val year = text.toString()
            update(state.copy(birthYear = year, validation = when (year.length) {
                0 -> HawkinsInputPinCodeValidation.Empty
                YEAR_DIGITS -> HawkinsInputPinCodeValidation.Valid(year)
                else -> HawkinsInputPinCodeValidation.Incomplete(year)
            }))
        }
        continueButton.setOnClickListener { submit() }
        ViewCompat.requireViewById<Button>(view, R.id.player_gate_cancel).setOnClickListener {
            dismiss()
            onCancel?.invoke()
        }
        update(state)
        return view
    }

    private fun submit() {
        val age = Calendar.getInstance().get(Calendar.YEAR) - state.birthYear.toInt()
        if (age in config.minimumAge..config.maximumAge) {
            dismiss()
            onSuccess?.invoke(state.failedAttempts)
            return
        }
        update(state.copy(validation = HawkinsInputPinCodeValidation.Invalid(state.birthYear),
            failedAttempts = state.failedAttempts + 1))
        if (state.remainingAttempts <= 0) {
            dismiss()
            onCancel?.invoke()
        }
    }

    private fun update(newState: PlayerGateViewState) {
        state = newState
        continueButton.isEnabled = state.validation is HawkinsInputPinCodeValidation.Valid
        message.text = if (state.validation is HawkinsInputPinCodeValidation.Invalid) {
            resources.getQuantityString(R.plurals.player_gate_wrong_birth_year, state.remainingAttempts, state.remainingAttempts)
        } else {
            getString(R.string.player_gate_prompt)
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancel?.invoke()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_FAILED_ATTEMPTS, state.failedAttempts)
    }

    companion object {
        private const val TAG = "PlayerGateDialog"
        private const val KEY_FAILED_ATTEMPTS = "failedAttempts"
        private const val YEAR_DIGITS = 4

        /**
         * Runs [onSuccess] at once when [location] is not gated; otherwise shows the gate in
         * [fragmentManager] under [tag]. A gate already there (restored with its activity) takes
         * the new callbacks instead of a second gate being shown.
         */
        fun showIfConfigured(
            fragmentManager: FragmentManager?,
            location: PlayerGateLocation,
            tag: String? = null,
            onCancel: () -> Unit = {},
            onSuccess: (Int) -> Unit,
        ) {
            if (!PlayerGateConfigProvider.getPlayerGateConfigProvider().isLocationEnabled(location)) {
                onSuccess(0)
                return
            }
            if (fragmentManager == null) {
                Log.w(TAG, "No fragment manager to show the gate for $location")
                return
            }
            val dialog = fragmentManager.findFragmentByTag(tag ?: TAG) as? PlayerGateDialog
                ?: PlayerGateDialog().also { it.show(fragmentManager, tag ?: TAG) }
            dialog.onSuccess = onSuccess
            dialog.onCancel = onCancel
        }
    }
}
