/*
 * Shows a transparent dialog for a returning account that offers to continue or sign out. Its view
 * model comes from the hosting activity, which owns the account data and the flow handling.
 * onCreateView and onDestroyView make matching calls for the returningAccount screen. The binding
 * exists only between those two callbacks.
 */
package com.netflix.mediaclient.ui.auth.register

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.event.session.action.Navigate
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.auth.SdkAuthViewModel
import com.netflix.mediaclient.ui.auth.SdkAuthViewModelFactory
import com.netflix.mediaclient.ui.widget.NetflixDialogFragment
import com.netflix.nfgsdk.databinding.putMetric
import com.netflix.nfgsdk.internal.qoe.api.QoeApi
import androidx.lifecycle.ViewModelProvider

class AccountFoundDialogFragment : NetflixDialogFragment() {

    private lateinit var viewModel: SdkAuthViewModel
    /**
     * The binding is set in onCreateView and cleared in onDestroyView. The non-null assertions
     * below hold only while the view exists.
     */
    private var binding: putMetric? = null

    companion object {
        val TAG = "AccountFoundDialogFragment_TAG"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This is paired with the call in onDestroyView for the same activity and AppView. Both
        // are skipped whenever the chain yields null.
        QoeApi.instance()?.navigationTracker()?.let { scope ->
            scope.startTracking(
                activity as NetflixActivity,
                AppView.returningAccount
            )
        }

        binding = putMetric.CompositeMetrics(inflater, container)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setStyle(STYLE_NO_TITLE, 0)
        // The view model is scoped to the activity, so this dialog shares one SdkAuthViewModel
        // with the activity and its other fragments.
        viewModel = ViewModelProvider(
            requireActivity(),
            SdkAuthViewModelFactory(requireActivity())
        ).get(SdkAuthViewModel::class.java)
        return binding!!.diff()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.putMetric.setOnClickListener {
            onContinueClicked(it)
        }
        binding!!.getMetric.setOnClickListener {
            onSignOutClicked(it)
        }
        val returningAccount = viewModel.returningAccount
        // Each text is set only when its whole null-safe chain resolves. Otherwise the layout
        // keeps its default text.
        returningAccount?.metrics?.file?.diff()?.let {
            binding!!.diff.text = it
        }
        returningAccount?.text?.text?.let {
            // The string may carry HTML markup, which is rendered as styled text in compact mode.
            binding!!.set.text = Html.fromHtml(it, Html.FROM_HTML_MODE_COMPACT)
        }
        returningAccount?.holder?.entry?.file?.diff()?.let {
            binding!!.putMetric.text = it
        }
    }

    private fun onContinueClicked(view: View) {
        // The session is started and ended at once, which logs a single navigation from
        // continueButton on the returningAccount screen.
        Logger.INSTANCE.startSession(Navigate(AppView.continueButton, AppView.returningAccount, null, null)).also {
            Logger.INSTANCE.endSession(it)
        }
        // Without a flow key nothing is confirmed, but the dialog is still dismissed.
        viewModel.flowKey?.let { flowKey ->
            viewModel.handleConfirmAccountFound(flowKey = flowKey)
        }
        dismiss()
    }

    private fun onSignOutClicked(view: View) {
        // Signing out leaves the dialog open; dismissing it is left to the view model's handling.
        viewModel.handleSignOut()
    }

    override fun onResume() {
        super.onResume()
        // The transparent background is applied again each time the dialog resumes.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        QoeApi.instance()?.navigationTracker()?.let { scope ->
            scope.stopTracking(activity as NetflixActivity, AppView.returningAccount)
        }
    }
}
