/*
 * Displays one interstitial card through the generated setIsValid binding, which onCreateView
 * creates, onResume uses to send a focus accessibility event, and onDestroyView clears, so the
 * binding is only set between view creation and destruction.
 */
package com.netflix.mediaclient.ui.identity.interstitial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.fragment.app.Fragment
import com.netflix.nfgsdk.databinding.setIsValid

class InterstitialGamesCatalogCardFragment : Fragment() {

    private var binding: setIsValid? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = setIsValid.CompositeMetrics(inflater, container)

        val view = binding!!.CompositeMetrics()

        return view
    }

    override fun onResume() {
        super.onResume()
        binding!!.let {
            // Fired on every resume, not just the first, so screen readers move focus to this view
            // whenever the card returns.
            it.putMetric.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        val TAG = "nf_InterstitialGamesCatalogCardFragment_TAG"
    }
}
