/*
 * Shows a dialog in which the user agrees to trial terms, filled from the orderConfirm data of the
 * shared SdkAuthViewModel. onCreateView inflates the binding and gets the view model.
 * onViewCreated then fills the text rows, hides any row whose value is missing, and builds one
 * checkbox row per entry plus an optional reset row. Every checkbox writes its tag and state into
 * checkedStates, and updateButtonState uses that map, metricList and latestReset to decide whether
 * the confirm button is enabled. Confirming sends the whole map to the view model and dismisses
 * the dialog.
 */
package com.netflix.mediaclient.ui.auth.register

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import com.apollographql.apollo3.api.Optional
import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.event.session.action.Navigate
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.auth.SdkAuthViewModel
import com.netflix.mediaclient.ui.auth.SdkAuthViewModelFactory
import com.netflix.mediaclient.ui.widget.NetflixDialogFragment
import com.netflix.mediaclient.util.StringConstants
import com.netflix.nfgsdk.databinding.CompositeMetrics
import com.netflix.nfgsdk.databinding.StatefulSystemMetricsCollector
import com.netflix.nfgsdk.internal.graphql.data.fragment.ModeFields
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupAccountConfirmInputFields
import com.netflix.nfgsdk.internal.qoe.api.QoeApi

class ConfirmTrialDialogFragment : NetflixDialogFragment() {

  /**
   * Set only between onCreateView and onDestroyView; the binding getter unwraps it and throws
   * outside that window.
   */
  private var _binding: CompositeMetrics? = null
  private lateinit var viewModel: SdkAuthViewModel
  /**
   * Keyed by each checkbox's tag and filled with every row's initial state when the row is built,
   * so every row has a key before handleConfirm sends the map.
   */
  private val checkedStates = mutableMapOf<String, Boolean>()

  /**
   * Entries that must all be checked before confirm is enabled; it stays null when no rows were
   * built.
   */
  private var metricList: List<ModeFields.SetEntry>? = null
  /**
   * Kept so updateButtonState can read the reset row's key and flags after onViewCreated returns.
   */
  private var latestReset: ModeFields.DiffResetEntry? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    // Paired with the call in onDestroyView on the same chain and AppView; the cast throws if the
    // host activity is not a NetflixActivity.
    QoeApi.instance()?.navigationTracker()?.startTracking(activity as NetflixActivity, AppView.agreeTrialTermsOfUse)
    _binding = CompositeMetrics.inflate(inflater, container)
    dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    setStyle(STYLE_NO_TITLE, 0)
    val activity = requireActivity()
    // The provider is keyed on the activity, so every fragment in that activity that uses it gets
    // the same view model instance.
    viewModel = ViewModelProvider(activity,
      SdkAuthViewModelFactory(activity)
    )[SdkAuthViewModel::class.java]
    return _binding!!.root
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?,
  ) {
    super.onViewCreated(view, savedInstanceState)
    val orderConfirm = viewModel.orderConfirm
    setWidthPercent(this, 90, 740)
    binding.primaryButton.setOnClickListener { handleConfirm(it) }
    binding.header.apply {
      // Blank or missing text hides the row instead of showing an empty line.
      val text = orderConfirm?.collector?.file?.diff()?.takeIf { it.isNotBlank() }
      if (text != null) {
        this.text = text
        visibility = View.VISIBLE
      } else {
        visibility = View.GONE
      }
    }
    binding.subHeader.apply {
      visibility =
        if (orderConfirm?.namedEntry?.name == null) View.GONE else View.VISIBLE
      orderConfirm?.namedEntry?.name?.let {
        text = Html.fromHtml(it, Html.FROM_HTML_MODE_COMPACT)
      }
    }
    binding.agree.apply {
      visibility =
        if (orderConfirm?.metricsEntry?.file?.diff() == null) View.GONE else View.VISIBLE
      orderConfirm?.metricsEntry?.file?.diff()?.let {
        text = it
      }
    }
    binding.primaryButton.apply {
      visibility =
        if (orderConfirm?.holder?.collectorBuilder?.file?.diff() == null) View.GONE else View.VISIBLE
      orderConfirm?.holder?.collectorBuilder?.file?.diff()?.let {
        text = it
      }
    }
    binding.footer.apply {
      // Hidden when the list is null or empty; otherwise the row shows the mapped texts joined by
      // the separator.
      visibility = if (orderConfirm?.snapshots.isNullOrEmpty()) View.GONE else View.VISIBLE
      orderConfirm?.snapshots?.takeIf { it.isNotEmpty() }?.map { it.file.diff() }?.joinToString(StringConstants.SEPARATOR)?.let {
        binding.footer.visibility = View.VISIBLE
        binding.footer.text = it
      }
    }
    binding.privacy.setOnClickListener { handlePrivacy(orderConfirm, it) }
    binding.terms.setOnClickListener { handleTerms(orderConfirm, it) }
    binding.signOut.setOnClickListener { handleSignOut(it) }

    orderConfirm?.resetEntry?.let { reset ->
      this.latestReset = reset
      val resetBinding = StatefulSystemMetricsCollector.inflate(layoutInflater)
      val resetView = resetBinding.root
      resetBinding.consentCheckbox.isChecked = reset.collector.preChecked
      // The tag equals the checkedStates key, which lets the shared listener find its entry
      // through buttonView.tag.
      resetBinding.consentCheckbox.tag = reset.collector.consentKey
      resetBinding.consentCheckbox.setOnCheckedChangeListener { buttonView, isChecked ->
        checkedStates[buttonView.tag as String] = isChecked
        updateButtonState()
      }
      checkedStates[reset.collector.consentKey] = reset.collector.preChecked
      resetBinding.consentText.setText(reset.collector.label?.text)
      binding.consents.addView(resetView)
      // With an empty entry list, the reset row becomes the only item in metricList, so confirm
      // stays disabled until it is checked.
      if (orderConfirm?.items?.isEmpty() == true) {
        this.metricList = listOf(
          ModeFields.SetEntry(
            "",
            com.netflix.nfgsdk.internal.graphql.data.fragment.StatefulSystemMetricsCollector(
              reset.collector.consentKey,
              reset.collector.required,
              reset.collector.label,
              reset.collector.preChecked
            )
          )
        )
      }

      updateButtonState()
    }
    orderConfirm?.items?.let { list ->
      if (list.isNotEmpty()) {
        // Every entry gets a row, but only those passing this filter keep confirm disabled while
        // they are unchecked.
        this.metricList = list.filter { metric -> metric.collector.required }
        list.forEach { metric ->
          val itemBinding = StatefulSystemMetricsCollector.inflate(layoutInflater)
          val itemview = itemBinding.root
          itemBinding.consentCheckbox.isChecked = metric.collector.preChecked
          itemBinding.consentCheckbox.tag = metric.collector.consentKey
          itemBinding.consentCheckbox.setOnCheckedChangeListener { buttonView, isChecked ->
            checkedStates[buttonView.tag as String] = isChecked
            updateButtonState()
          }
          checkedStates[metric.collector.consentKey] = metric.collector.preChecked
          itemBinding.consentText.setText(metric.collector.label?.text)
          binding.consents.addView(itemview)
        }
        updateButtonState()
      }
    }
  }

  /**
   * Recomputes the confirm button after any checkbox change. For example, with two required
   * entries and one of them unchecked, the loop disables the button and returns. If the reset
   * entry is checked, every row and every key are first forced to true, so the button is enabled.
   */
  private fun updateButtonState() {
    latestReset?.let { reset ->
      if (checkedStates.containsKey(reset.collector.consentKey)) {
        val state = checkedStates[reset.collector.consentKey]
        if (state == true) {
          val childViews = binding.consents.children
          childViews.forEach { view ->
            try {
              StatefulSystemMetricsCollector.bind(view).consentCheckbox.isChecked = true
            } catch (e: Exception) {
              // Children that are not item rows cannot be bound and are skipped.
            }
          }
          // Keeps the map in step with the checkboxes that were just ticked, so handleConfirm
          // sends true for every key.
          checkedStates.forEach { (key, _) ->
            checkedStates[key] = true
          }
        }
      }
    }
    metricList?.let {
      it.takeIf { it.isNotEmpty() }?.forEach { metric ->
        if (checkedStates.containsKey(metric.collector.consentKey)) {
          val state = checkedStates[metric.collector.consentKey]
          if (state == true) {
            // Only skips to the next entry; an unchecked or missing key reaches the disable line
            // below, and its return leaves the whole method.
            return@forEach
          }
        }

        binding.primaryButton.isEnabled = false
        return
      }
    }

    latestReset?.let{ reset ->
      if (reset.collector.required) {
        // The reset key was stored when its row was built, so this lookup has a value.
        val state = checkedStates[reset.collector.consentKey]!!
        if (!state) {
          binding.primaryButton.isEnabled = false
          return
        }
      }
    }

    // Reached only when no required entry is unchecked and the reset flag does not block.
    binding.primaryButton.isEnabled = true
  }

  private fun handleConfirm(view: View) {
    // With no flowKey nothing is sent or logged, but the dialog is still dismissed.
    viewModel.flowKey?.let { flowKey ->
      val l = Logger.INSTANCE.startSession(Navigate(AppView.acceptButton, AppView.agreeTrialTermsOfUse, null, null))
      Logger.INSTANCE.endSession(l)
      viewModel.handleConfirmTrial(
        flowKey,
        NGPSignupAccountConfirmInputFields(
          Optional.presentIfNotNull(
            checkedStates.map {
              com.netflix.nfgsdk.internal.graphql.data.type.StatefulSystemMetricsCollector(it.key, it.value)
            }
          )
        )
      )
    }
    dismiss()
  }

  private fun handlePrivacy(metric: ModeFields.OnNGPSignupAccountConfirmMode?, view: View) {
    // Forwards null when orderConfirm is absent.
    viewModel.handlePrivacy(metric?.label)
  }

  private fun handleTerms(metric: ModeFields.OnNGPSignupAccountConfirmMode?, view: View) {
    viewModel.handleTerms(metric?.description)
  }

  private fun handleSignOut(view: View) {
    viewModel.handleSignOut()
  }

  private val binding get() = _binding!!

  companion object {
    val TAG = "ConfirmTrialDialogFragment_TAG"
  }

  override fun onResume() {
    super.onResume()
    // Applied again on resume, in addition to the call in onCreateView, so the window background
    // stays transparent when the fragment returns to the foreground.
    dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Clearing the binding makes any later use of it throw rather than hold a destroyed view.
    _binding = null
    QoeApi.instance()?.navigationTracker()?.stopTracking(activity as NetflixActivity, AppView.agreeTrialTermsOfUse)
  }
}
