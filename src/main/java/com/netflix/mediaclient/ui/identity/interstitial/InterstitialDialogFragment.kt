/*
 * The handle screen's "learn more" dialog: three cards shown one after another (the profile the
 * handle belongs to, what handles are, the games catalogue). Next moves to the following card; on
 * the last card the button closes the dialog.
 */
package com.netflix.mediaclient.ui.identity.interstitial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.netflix.mediaclient.ui.widget.NetflixDialogFragment
import com.netflix.mediaclient.ui.widget.NetflixTextButton
import com.netflix.nfgsdk.R

class InterstitialDialogFragment : DialogFragment() {

    private var page = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
        page = savedInstanceState?.getInt(PAGE) ?: 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.interstitial_dialog, container, false)
        val nextButton = view.findViewById<NetflixTextButton>(R.id.interstitial_next_button)!!
        nextButton.setOnClickListener {
            if (page < PAGE_COUNT - 1) {
                page++
                showPage(nextButton)
            } else {
                dismiss()
            }
        }
        // A restored dialog finds its card already in the child fragment manager.
        if (savedInstanceState == null) showPage(nextButton) else updateButton(nextButton)
        return view
    }

    // Sized as the SDK's other dialogs are: the window would otherwise wrap the cards' text narrowly.
    override fun onStart() {
        super.onStart()
        NetflixDialogFragment.setWidthPercent(this, 90, 560)
    }

    private fun showPage(nextButton: NetflixTextButton) {
        childFragmentManager.beginTransaction()
            .replace(R.id.interstitial_card_container, newCard(page))
            .commit()
        updateButton(nextButton)
    }

    private fun updateButton(nextButton: NetflixTextButton) {
        nextButton.setText(if (page < PAGE_COUNT - 1) R.string.interstitial_next else R.string.interstitial_done)
    }

    private fun newCard(page: Int): Fragment = when (page) {
        0 -> InterstitialProfileCardFragment.newInstance(
            arguments?.getString(AVATAR_URL),
            arguments?.getString(PROFILE_NAME),
        )
        1 -> InterstitialHandlesCardFragment()
        else -> InterstitialGamesCatalogCardFragment()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(PAGE, page)
    }

    companion object {
        private const val AVATAR_URL = "avatarUrl"
        private const val PROFILE_NAME = "profileName"
        private const val PAGE = "page"
        private const val PAGE_COUNT = 3

        /** The dialog for the profile with this avatar and name, shown on its first card. */
        fun newInstance(avatarUrl: String?, profileName: String?): InterstitialDialogFragment =
            InterstitialDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(AVATAR_URL, avatarUrl)
                    putString(PROFILE_NAME, profileName)
                }
            }
    }
}
