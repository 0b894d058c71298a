/*
 * Displays the handles interstitial card through the generated getMetrics binding: onCreateView
 * builds it and returns the view from putMetric(), onResume announces focus, and onDestroyView
 * releases it.
 */
package com.netflix.mediaclient.ui.identity.interstitial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.fragment.app.Fragment
import com.netflix.nfgsdk.databinding.getMetrics

class InterstitialHandlesCardFragment : Fragment() {

    /**
     * Null outside the view lifecycle; clearing it in onDestroyView keeps the fragment from
     * holding the destroyed view tree.
     */
    private var binding: getMetrics? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = getMetrics.CompositeMetrics(inflater, container)

        val view = binding!!.putMetric()

        return view
    }

    override fun onResume() {
        super.onResume()
        binding!!.let {
            it.putMetric.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        val TAG = "nf_InterstitialHandleEducationCardFragment_TAG"
    }
}
