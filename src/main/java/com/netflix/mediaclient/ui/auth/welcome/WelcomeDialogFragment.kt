/*
 * Shows the welcome dialog of the auth flow and picks one of three Compose screens: a registration
 * screen when the shared auth view model enables registration, a full-screen kids screen when kids
 * mode is on, and a plain sign-in screen otherwise. The fragment reads the registration flag and
 * builds its view models in onCreateView. Android calls that before onViewCreated, so the width
 * sizing there sees the right flag. Each button handler logs an analytics event and hands the
 * action to the activity-scoped SdkAuthViewModel, and all but the privacy handlers then dismiss
 * the dialog. In kids mode the screen also reads a server image from KidsWelcomeViewModel and
 * reports its load result through the kids logger.
 */
package com.netflix.mediaclient.ui.auth.welcome

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelProvider
import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.event.discrete.Selected
import com.netflix.cl.model.event.session.action.Navigate
import com.netflix.hawkins.compose.HawkinsKotlinMaterialTheme
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.imageloader.ImageRepository
import com.netflix.imageloader.TrackingCompositionLocals
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.auth.SdkAuthViewModel
import com.netflix.mediaclient.ui.auth.SdkAuthViewModelFactory
import com.netflix.mediaclient.ui.auth.welcome.kids.KidsWelcomeLogger
import com.netflix.mediaclient.ui.auth.welcome.kids.KidsWelcomeLoggerImpl
import com.netflix.mediaclient.ui.auth.welcome.kids.KidsWelcomeUi
import com.netflix.mediaclient.ui.auth.welcome.kids.KidsWelcomeViewModel
import com.netflix.mediaclient.ui.auth.welcome.kids.KidsWelcomeViewModelFactory
import com.netflix.mediaclient.ui.gdp.viewmodel.Async
import com.netflix.mediaclient.ui.kids.KidsConfig
import com.netflix.mediaclient.ui.kids.KidsConfigImpl
import com.netflix.mediaclient.ui.widget.NetflixDialogFragment
import com.netflix.nfgsdk.internal.qoe.api.QoeApi
import unnamed.WelcomeScreen

class WelcomeDialogFragment : NetflixDialogFragment() {

    /**
     * Assigned in onCreateView from an activity-scoped provider, so the fragment shares this
     * instance with the host activity. Every click handler depends on that assignment having run.
     */
    private lateinit var sdkAuthViewModel: SdkAuthViewModel

    private val kidsConfig: KidsConfig by lazy {
        KidsConfigImpl(requireContext())
    }

    /**
     * Read once and then cached. It decides the style in onCreate, the window layout in
     * onCreateDialog and which screen is composed.
     */
    private val isKidsSdk by lazy {
        kidsConfig.isKidsModeEnabled()
    }

    private val imageRepository by lazy {
        ImageRepository.getInstance(requireActivity())
    }

    private val kidsWelcomeLogger: KidsWelcomeLogger by lazy {
        KidsWelcomeLoggerImpl(Logger.INSTANCE)
    }
    
    /**
     * Assigned only when isKidsSdk is true. The kids branch of the composition is its only reader,
     * so the other modes never touch it.
     */
    private lateinit var kidsWelcomeViewModel: KidsWelcomeViewModel
    /**
     * Stays false until onCreateView copies the view model's flag. onViewCreated and the
     * composition read it only after that copy.
     */
    private var enableRegistration: Boolean = false

    companion object {
        const val TAG = "WelcomeDialogFragment_TAG"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The kids dialog drops the frame and uses a full-screen theme, while the other modes keep
        // the default dialog style.
        if (isKidsSdk) {
            setStyle(STYLE_NO_FRAME, android.R.style.Theme_Material_Light_NoActionBar_Fullscreen)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window?.setBackgroundDrawableResource(android.R.color.transparent)

            if (isKidsSdk) {
                window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                // Lets the kids content draw behind the system bars, because the decor no longer
                // pads for them.
                window?.let { WindowCompat.setDecorFitsSystemWindows(it, false) }
                window?.setBackgroundDrawableResource(android.R.color.transparent)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration takes precedence over kids mode here, as it does in the composition. The
        // kids dialog is not resized, so the match-parent window from onCreateDialog stays. The
        // registration screen passes 840 as the last argument and the plain screen passes 360.
        if (enableRegistration) {
            setWidthPercent(this, 95, 840)
        } else if (!isKidsSdk) {
            setWidthPercent(this, 95, 360)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        sdkAuthViewModel = ViewModelProvider(
            requireActivity(),
            SdkAuthViewModelFactory(requireActivity())
        )[SdkAuthViewModel::class.java]

        enableRegistration = sdkAuthViewModel.enableRegistration

        // The kids view model is only needed for the kids SDK
        if (isKidsSdk) {
            kidsWelcomeViewModel =
                ViewModelProvider(
                    requireActivity(),
                    KidsWelcomeViewModelFactory(requireActivity())
                )[KidsWelcomeViewModel::class.java]
        }

        // Logs that the screen was shown. Kids mode uses its own logger; otherwise a navigation to
        // nmLanding is tracked, but only when QoeApi returns an instance that has a navigation
        // tracker.
        if (isKidsSdk) {
            val activity = activity!!
            kidsWelcomeLogger.onDialogShown(activity as NetflixActivity)
        } else {
            val flowMode = QoeApi.instance()
            flowMode?.navigationTracker()?.let {
                val activity = activity!!
                it.startTracking(activity as NetflixActivity, AppView.nmLanding)
            }
        }
        return ComposeView(requireContext()).apply {
            this.setContent {
                // Makes the image repository available to image loading inside the composed
                // content.
                TrackingCompositionLocals(imageRepository) {
                    HawkinsKotlinMaterialTheme { _: Theme ->
                        if (enableRegistration) {
                            KrakenWelcomeLoginScreen(
                                onPrimaryClick = ::onStartTrialClick,
                                onSignInClick = ::onSignInClick,
                                onPrivacyClick = ::onPrivacyClick
                            )
                        } else if (isKidsSdk) {
                            val vm = kidsWelcomeViewModel
                            val imageDataAsync by vm.kidsImageData.collectAsState()
                            // Only a successful load yields data. Loading, failure and
                            // uninitialized all give null, so imageUrl stays null until the fetch
                            // succeeds.
                            val imageData = when (val imageDataAsync = imageDataAsync) {
                                is Async.Success -> imageDataAsync()
                                is Async.Loading,
                                is Async.Fail,
                                Async.Uninitialized -> null
                            }
                            val imageUrl = imageData?.imageUrl
                            val defaultBillboardUrl = vm.defaultBillboardUrl

                            // The image-load callback reports the imageData captured in this
                            // composition, so the logged tracking info belongs to the URL that was
                            // passed in.
                            KidsWelcomeUi(
                                onNextClick = ::onKidsNextClick,
                                onPrivacyClick = ::onKidsPrivacyClick,
                                kidsImageUrl = imageUrl,
                                defaultBillboardUrl = defaultBillboardUrl,
                                onImageLoad = { success -> onKidsImageLoad(imageData, success) }
                            )
                        } else {
                            WelcomeScreen(
                                onSignInClick = ::onSignInClick,
                                onPrivacyClick = ::onPrivacyClick
                            )
                        }
                    }
                }
            }
        }
    }

    private fun onStartTrialClick() {
        // Starting a Navigate session and ending it at once records one navigation from the
        // get-started button to the landing view.
        Logger.INSTANCE.endSession(
            Logger.INSTANCE.startSession(Navigate(AppView.getStartedButton, AppView.nmLanding, null, null))
        )
        sdkAuthViewModel.handleTrial()
        dismiss()
    }

    private fun onSignInClick() {
        Logger.INSTANCE.endSession(
            Logger.INSTANCE.startSession(Navigate(AppView.signInButton, AppView.nmLanding, null, null))
        )
        sdkAuthViewModel.handleLogin()
        dismiss()
    }

    /**
     * Privacy only logs a selection and delegates to the view model; the dialog is not dismissed.
     */
    private fun onPrivacyClick() {
        Logger.INSTANCE.logEvent(
            Selected(AppView.privacyPolicy, AppView.nmLanding,
                CommandValue.SelectCommand, null
            )
        )
        sdkAuthViewModel.handlePrivacy(null)
    }

    private fun onKidsNextClick() {
        kidsWelcomeLogger.onNextButtonClick(activity as NetflixActivity)
        sdkAuthViewModel.handleLogin()
        dismiss()
    }

    private fun onKidsPrivacyClick() {
        kidsWelcomeLogger.onPrivacyClick()
        sdkAuthViewModel.handlePrivacy(null)
    }

    /**
     * isServer is passed on as isSuccess, together with the tracking info of the image data. That
     * tracking info is null when the fetch had not succeeded.
     */
    private fun onKidsImageLoad(imageData: KidsImageUrlData?, isServer: Boolean) {
        kidsWelcomeLogger.onServerImageLoad(
            isSuccess = isServer,
            trackingInfo = imageData?.trackingInfo
        )
    }
}
