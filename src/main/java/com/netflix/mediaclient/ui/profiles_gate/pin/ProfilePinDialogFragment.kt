/*
 * A dialog collects a PIN for the profile id passed in its arguments and hands it to an
 * activity-scoped ProfilePinViewModel to select that profile. onCreateView wires the PIN field so
 * that reaching four characters, by typing or by an editor action, submits the PIN, with the field
 * disabled while typing-triggered submissions are pending. Callers report the outcome through
 * showProgress and handlePinError. The progressShown flag set by showProgress makes the text
 * watcher ignore edits while a check runs. Dismissing the dialog hides the keyboard and cancels
 * any pending selection.
 */
package com.netflix.mediaclient.ui.profiles_gate.pin

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.ViewModelProvider
import com.netflix.cl.model.game.ErrorType
import com.netflix.games.cl.DefaultClLogger
import com.netflix.games.cl.ErrorReporter
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.ui.widget.NetflixTextView
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.addMetricsCollector

/**
 * Dialog which allows the user to enter a PIN to unlock their selected profile.
 *
 * If the PIN is invalid, an error message is displayed and the error is logged.
 */
class ProfilePinDialogFragment : AppCompatDialogFragment() {
    /**
     * Holds the view binding only while the view exists; it is cleared in onDestroyView so the
     * destroyed view hierarchy is not retained.
     */
    private var _binding: addMetricsCollector? = null
    /**
     * This property is only valid between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!
    private var pinField: EditText? = null
    private var progressBar: ProgressBar? = null
    private var errorText: NetflixTextView? = null
    private var errorIcon: ImageView? = null

    /**
     * Used only by handlePinError, to record each failed PIN attempt with its status.
     */
    private val metrics = ErrorReporter(DefaultClLogger())

    /**
     * Filled from the arguments in onCreateView; while it is null, neither listener calls
     * selectProfile.
     */
    var profileId: String? = null

    private var viewModel: ProfilePinViewModel? = null

    /**
     * Written only by showProgress; while true, afterTextChanged returns before looking at the
     * text.
     */
    private var progressShown = false
    private var errorShown = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = addMetricsCollector.getMetric(inflater, container)

        // Set by newInstance; a fragment built any other way has no arguments and gets null here.
        profileId = arguments?.getString(PROFILE_ID)

        activity?.apply {
            val factory = ProfilePinViewModelFactory()
            // Scoped to the activity, so the view model is shared with it and outlives this
            // dialog's view; when the fragment is not attached, no view model is obtained and PIN
            // submission does nothing.
            viewModel = ViewModelProvider(this, factory).get(ProfilePinViewModel::class.java)
        }

        // Gather the necessary views from the binding for convenience
        pinField = binding.CompositeMetrics
        progressBar = binding.putMetric
        errorIcon = binding.getMetric
        errorText = binding.set

        // When the button is clicked, open the profile lock page in a browser
        binding.diff.setOnClickListener { openLockPage(this, it) }

        // Submit the PIN on an editor action once it is long enough
        pinField?.setOnEditorActionListener { view, _, _ ->
            val text = view.text.toString()
            // Returning true consumes the editor action only for a PIN of four or more characters;
            // a shorter one returns false and leaves the action to default handling.
            if (text.length >= 4) {
                profileId?.let {
                    viewModel?.selectProfile(it, text)
                }
                true
            } else {
                false
            }
        }

        // Wait until a valid PIN is entered, then perform profile selection
        pinField?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
            override fun afterTextChanged(s: Editable?) {
                val text = s.toString()

                // Do nothing if the field is busy checking the PIN
                if (progressShown) {
                    return
                }

                // For example, the fourth digit of "1234" disables the field and submits it, while
                // deleting back to "123" takes the else branch.
                if (text.length >= 4) {
                    // Prevent any further edits while performing profile selection in the background
                    pinField?.isEnabled = false
                    // Guards against submitting after the fragment has been detached from its
                    // activity.
                    if (activity != null) {
                        profileId?.let {
                            viewModel?.selectProfile(it, s.toString())
                        }
                    }
                } else {
                    // Fewer than four characters resets the field and hides the error icon, so
                    // starting a new PIN clears the marker from a failed attempt.
                    pinField?.isEnabled = true
                    pinField?.error = null
                    errorShown = false
                    errorIcon?.visibility = View.GONE
                }
            }
        })

        focusPinField()

        return binding.putMetric()
    }

    fun handlePinError(status: Status) {
        // Clearing fires afterTextChanged, whose short-text branch hides the icon unless progress
        // is still shown, so the icon is made visible only after the clear.
        pinField?.text?.clear()
        pinField?.isEnabled = true
        errorText?.setText(R.string.label_pin_error)
        errorShown = true
        errorIcon?.visibility = View.VISIBLE
        showProgress(false)
        focusPinField()
        metrics.reportStatus(ErrorType.identity, status)
    }

    fun showProgress(showProgress: Boolean) {
        // Keeps progressShown in step with the spinner so that the text watcher and the visible
        // state agree.
        progressShown = showProgress
        progressBar?.visibility = if (showProgress) View.VISIBLE else View.GONE
        // INVISIBLE rather than GONE keeps the field's layout space while the spinner shows.
        pinField?.visibility = if (showProgress) View.INVISIBLE else View.VISIBLE
    }

    private fun focusPinField() {
        // Focus the PIN edittext and display a keyboard
        pinField?.apply {
            // If the field already has focus, no focus change will come, so the keyboard is shown
            // at once.
            if (isFocused) {
                (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)
                    ?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
            } else {
                // Replaces any earlier listener; the delayed check re-tests the activity because
                // the fragment can be detached within the 100ms.
                onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                    // Show the keyboard after a 100ms delay
                    postDelayed({
                        if (hasFocus && activity != null) {
                            (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
                        }
                    }, 100)
                }

                // Requested after the listener is installed so the resulting focus change reaches
                // it.
                requestFocus()

            }

        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Hides the keyboard using the field's window token before the dialog window goes away.
        pinField?.run {
            (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }

        // Cancel any profile selection which is still pending.
        viewModel?.cancelPinSelection()
        super.onDismiss(dialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        const val TAG = "ProfilePinDialogFragment_TAG"

        private const val PROFILE_ID = "profileId"

        /**
         * Base URL of the profile lock page.
         */
        private const val lockUrlPrefix = "http://www.streaming.example/profiles/lock/"

        /**
         * Creates the dialog with the profile id stored in its arguments, which onCreateView reads
         * back.
         */
        fun newInstance(profileId: String): ProfilePinDialogFragment {
            val args = Bundle().apply {
                putString(PROFILE_ID, profileId)
            }
            return ProfilePinDialogFragment().apply {
                arguments = args
            }
        }

        private fun openLockPage(fragment: ProfilePinDialogFragment, view: View) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("$lockUrlPrefix${fragment.profileId}"))
            // Starts the browser only when some activity resolves the intent, since startActivity
            // would otherwise throw ActivityNotFoundException.
            if (fragment.activity?.packageManager?.let { intent.resolveActivity(it) } != null) {
                fragment.startActivity(intent)
            }
        }
    }
}
