/*
 * Displays a profile interstitial card from an avatar URL and a profile name. newInstance stores
 * both in the arguments Bundle, onCreateView reads them to fill the image and name through the
 * CompositeMetricsCollectorBuilder binding, onResume sends a focus accessibility event, and
 * onDestroyView clears the binding.
 */
package com.netflix.mediaclient.ui.identity.interstitial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.CompositeMetricsCollectorBuilder

class InterstitialProfileCardFragment : Fragment() {

    private var binding: CompositeMetricsCollectorBuilder? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CompositeMetricsCollectorBuilder.inflate(inflater, container)

        // Either value is null when there are no arguments or when newInstance was given null.
        val profileAvatarUrl = arguments?.getString(AVATAR_URL)
        val profileName = arguments?.getString(PROFILE_NAME)

        // The fallback drawable needs a Context, so the image is set only while the fragment is
        // attached to an activity.
        activity?.let {
            binding!!.profileCard.avatar.showImage(
                    profileAvatarUrl,
                    AppCompatResources.getDrawable(it, R.drawable.super_gal)
            )
        }

        // A missing name shows as empty text.
        binding!!.profileCard.profileName.setText(profileName ?: "")

        val view = binding!!.root

        return view
    }

    override fun onResume() {
        super.onResume()
        binding!!.title.let {
            it.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        const val TAG = "nf_InterstitialProfileCardFragment_TAG"
        private const val AVATAR_URL = "avatarUrl"
        private const val PROFILE_NAME = "profileName"

        /**
         * The values go in the arguments Bundle rather than constructor parameters so they survive
         * when the system recreates the fragment.
         */
        fun newInstance(avatarUrl: String?, profileName: String?): InterstitialProfileCardFragment {
            val fragment = InterstitialProfileCardFragment()
            val args = Bundle()
            args.putString(AVATAR_URL, avatarUrl)
            args.putString(PROFILE_NAME, profileName)
            fragment.arguments = args
            return fragment
        }
    }
}
