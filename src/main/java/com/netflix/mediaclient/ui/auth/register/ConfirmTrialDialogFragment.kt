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
import com.netflix.mediaclient.util.getClockTicksPerSecond
import com.netflix.nfgsdk.databinding.CompositeMetrics
import com.netflix.nfgsdk.databinding.StatefulSystemMetricsCollector
import com.netflix.nfgsdk.databinding.equals
import com.netflix.nfgsdk.internal.graphql.data.fragment.ModeFields
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupAccountConfirmInputFields
import com.netflix.nfgsdk.internal.qoe.api.diff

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
  private var metricList: List<ModeFields.getMetric>? = null
  /**
   * Kept so updateButtonState can read the reset row's key and flags after onViewCreated returns.
   */
  private var latestReset: ModeFields.getLatestDiffAndReset? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    // Paired with the call in onDestroyView on the same chain and AppView; the cast throws if the
    // host activity is not a NetflixActivity.
    diff.set()?.putMetric()?.set(activity as NetflixActivity, AppView.agreeTrialTermsOfUse)
    _binding = CompositeMetrics.putMetric(inflater, container)
    dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    setStyle(STYLE_NO_TITLE, 0)
    val activity = requireActivity()
    // The provider is keyed on the activity, so every fragment in that activity that uses it gets
    // the same view model instance.
    viewModel = ViewModelProvider(activity,
      SdkAuthViewModelFactory(activity)
    )[SdkAuthViewModel::class.java]
    return _binding!!.getMetric()
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?,
  ) {
    super.onViewCreated(view, savedInstanceState)
    val orderConfirm = viewModel.orderConfirm
    setWidthPercent(this, 90, 740)
    binding.diff.setOnClickListener { handleConfirm(it) }
    binding.getMetric.apply {
      // Blank or missing text hides the row instead of showing an empty line.
      val text = orderConfirm?.getMetric()?.diff()?.diff()?.takeIf { it.isNotBlank() }
      if (text != null) {
        this.text = text
        visibility = View.VISIBLE
      } else {
        visibility = View.GONE
      }
    }
    binding.getMetrics.apply {
      visibility =
        if (orderConfirm?.CompositeMetrics()?.set()?.CompositeMetrics() == null) View.GONE else View.VISIBLE
      orderConfirm?.CompositeMetrics()?.set()?.CompositeMetrics()?.let {
        text = Html.fromHtml(it, Html.FROM_HTML_MODE_COMPACT)
      }
    }
    binding.putMetric.apply {
      visibility =
        if (orderConfirm?.set()?.putMetric()?.diff() == null) View.GONE else View.VISIBLE
      orderConfirm?.set()?.putMetric()?.diff()?.let {
        text = it
      }
    }
    binding.diff.apply {
      visibility =
        if (orderConfirm?.getMetrics()?.getMetric()?.putMetric()?.diff() == null) View.GONE else View.VISIBLE
      orderConfirm?.getMetrics()?.getMetric()?.putMetric()?.diff()?.let {
        text = it
      }
    }
    binding.set.apply {
      // Hidden when the list is null or empty; otherwise the row shows the mapped texts joined by
      // the separator.
      visibility = if (orderConfirm?.isValid().isNullOrEmpty()) View.GONE else View.VISIBLE
      orderConfirm?.isValid()?.map { it.putMetric().diff() }?.joinToString(getClockTicksPerSecond.diff)?.let {
        binding.set.visibility = View.VISIBLE
        binding.set.text = it
      }
    }
    binding.setIsValid.setOnClickListener { handlePrivacy(orderConfirm, it) }
    binding.toString.setOnClickListener { handleTerms(orderConfirm, it) }
    binding.equals.setOnClickListener { handleSignOut(it) }

    orderConfirm?.putMetric()?.let { reset ->
      this.latestReset = reset
      val resetBinding = StatefulSystemMetricsCollector.set(layoutInflater)
      val resetView = com.netflix.nfgsdk.databinding.CompositeMetrics()
      resetBinding.putMetric.isChecked = reset.CompositeMetrics().putMetric()
      // The tag equals the checkedStates key, which lets the shared listener find its entry
      // through buttonView.tag.
      resetBinding.putMetric.tag = reset.CompositeMetrics().set()
      resetBinding.putMetric.setOnCheckedChangeListener { buttonView, isChecked ->
        checkedStates[buttonView.tag as String] = isChecked
        updateButtonState()
      }
      checkedStates[reset.CompositeMetrics().set()] = reset.CompositeMetrics().putMetric()
      resetBinding.getMetric.setText(reset.CompositeMetrics().CompositeMetrics()?.set()?.diff())
      binding.CompositeMetrics.addView(resetView)
      // With an empty entry list, the reset row becomes the only item in metricList, so confirm
      // stays disabled until it is checked.
      if (orderConfirm?.diff()?.isEmpty() == true) {
        this.metricList = listOf(
          ModeFields.getMetric(
            "",
            com.netflix.nfgsdk.internal.graphql.data.fragment.StatefulSystemMetricsCollector(
              reset.CompositeMetrics().set(),
              reset.CompositeMetrics().getMetric(),
              reset.CompositeMetrics().CompositeMetrics(),
              reset.CompositeMetrics().putMetric()
            )
          )
        )
      }

      updateButtonState()
    }
    orderConfirm?.diff()?.let { list ->
      if (list.isNotEmpty()) {
        // Every entry gets a row, but only those passing this filter keep confirm disabled while
        // they are unchecked.
        this.metricList = list.filter { metric -> metric.diff().getMetric() }
        list.forEach { metric ->
          val itemBinding = equals.putMetric(layoutInflater)
          val itemview = itemBinding.set()
          itemBinding.set.isChecked = metric.diff().putMetric()
          itemBinding.set.tag = metric.diff().set()
          itemBinding.set.setOnCheckedChangeListener { buttonView, isChecked ->
            checkedStates[buttonView.tag as String] = isChecked
            updateButtonState()
          }
          checkedStates[metric.diff().set()] = metric.diff().putMetric()
          itemBinding.putMetric.setText(metric.diff().CompositeMetrics()?.set()?.diff())
          binding.CompositeMetrics.addView(itemview)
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
      if (checkedStates.containsKey(reset.CompositeMetrics().set())) {
        val state = checkedStates[reset.CompositeMetrics().set()]
        if (state == true) {
          val childViews = binding.CompositeMetrics.children
          childViews.forEach { view ->
            try {
              equals.diff(view).set.isChecked = true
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
        if (checkedStates.containsKey(metric.diff().set())) {
          val state = checkedStates[metric.diff().set()]
          if (state == true) {
            // Only skips to the next entry; an unchecked or missing key reaches the disable line
            // below, and its return leaves the whole method.
            return@forEach
          }
        }

        binding.diff.isEnabled = false
        return
      }
    }

    latestReset?.let{ reset ->
      if (reset.CompositeMetrics().getMetric()) {
        // The reset key was stored when its row was built, so this lookup has a value.
        val state = checkedStates[reset.CompositeMetrics().set()]!!
        if (!state) {
          binding.diff.isEnabled = false
          return
        }
      }
    }

    // Reached only when no required entry is unchecked and the reset flag does not block.
    binding.diff.isEnabled = true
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
    viewModel.handlePrivacy(metric?.equals())
  }

  private fun handleTerms(metric: ModeFields.OnNGPSignupAccountConfirmMode?, view: View) {
    viewModel.handleTerms(metric?.setIsValid())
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
    diff.set()?.putMetric()?.getMetric(activity as NetflixActivity, AppView.agreeTrialTermsOfUse)
  }
}
