/*
 * Shows a game's detail page: onCreateView reads the game id, shared metadata UUID and serialized
 * tracking info from the fragment arguments, builds an activity-scoped GdpViewModel, starts its
 * fetch and returns a ComposeView that renders a loading, error or detail page from the view
 * model's state. The detail page sends user actions back into the fragment: play goes to
 * launchGame, share goes to shareGame and back goes to the activity's back dispatcher. Tracking
 * info flows from the arguments into every metric call. A game counts as installed only when the
 * package manager returns a launch intent for its package. newInstance in the companion builds the
 * argument bundle that onCreateView reads.
 */
package com.netflix.mediaclient.ui.gdp

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.netflix.games.discovery.cl.DiscoveryClImpl
import com.netflix.games.discovery.models.GameTrackingInfo
import com.netflix.games.discovery.uiInfra.api.DiscoveryRepo
import com.netflix.imageloader.ImageRepository
import com.netflix.imageloader.ProvideImageRepository
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.LogTag
import com.netflix.mediaclient.ui.NetflixFragment
import com.netflix.mediaclient.ui.gdp.compose.GameDetailErrorPage
import com.netflix.mediaclient.ui.gdp.compose.GameDetailLoadingPage
import com.netflix.mediaclient.ui.gdp.compose.GameDetailPage
import com.netflix.mediaclient.ui.gdp.viewmodel.Async
import com.netflix.mediaclient.ui.gdp.viewmodel.GameDetailPageData
import com.netflix.mediaclient.ui.gdp.viewmodel.GdpViewModel
import com.netflix.mediaclient.ui.gdp.viewmodel.GdpViewModelFactory
import com.netflix.mediaclient.util.ViewSpacing
import com.netflix.mediaclient.util.doOnApplyWindowInsets
import com.netflix.mediaclient.util.getSnapshot
import com.netflix.nfgsdk.R
import DiscoveryRepoProvider

class GdpFragment : NetflixFragment() {
    /**
     * Assigned in onCreateView before the composition reads it, so any access before then throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var viewModel: GdpViewModel
    private val discoveryRepo: DiscoveryRepo = DiscoveryRepoProvider.provideRepo()
    /**
     * Lazy because requireActivity throws before the fragment is attached; the first read happens
     * inside the composition, after attachment.
     */
    private val imageRepository: ImageRepository by lazy {
        createImageRepository(requireActivity())
    }

    internal val discoveryCl = DiscoveryClImpl()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The value is -1 only when there is no argument bundle at all; a bundle without "gameId"
        // gives getInt's default of 0.
        val gameId = arguments?.getInt("gameId") ?: -1
        val sharedMetadataUUID = arguments?.getString("sharedMetadataUUID")
        // Fall back to empty tracking info when none could be read from the arguments
        val trackingInfo = trackingInfo() ?: GameTrackingInfo(0, "", "", 0, 0, null, null)

        val viewModelFactory =
            GdpViewModelFactory(
                discoveryRepo,
                gameId,
                sharedMetadataUUID,
            )

        // Scoped to the activity, so the view model outlives this view and is reused on later
        // calls. The factory, and with it the gameId and UUID read here, is used only when the
        // activity has no GdpViewModel yet.
        viewModel =
            ViewModelProvider(
                requireActivity(),
                viewModelFactory,
            )[GdpViewModel::class.java]

        // Runs on every view creation, including after configuration changes and returns from the
        // back stack.
        viewModel.fetchGame()

        return ComposeView(requireContext()).apply {
            doOnApplyWindowInsets(true, true, true, true, false, false, false) {
                ViewSpacing(paddingTop, paddingBottom, paddingLeft, paddingRight, 0, 0, 0, 0)
            }
            // Disposes the composition when the view tree's lifecycle owner is destroyed, which
            // ties it to the fragment's view rather than to window detachment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ProvideImageRepository(imageRepository) {
                    val state by viewModel.state.collectAsStateWithLifecycle()
                    // Uninitialized and Loading both show the loading page, so it covers the time
                    // before fetchGame produces a result.
                    when (val page = state) {
                        is Async.Loading,
                        Async.Uninitialized,
                        -> GameDetailLoadingPage()
                        is Async.Fail -> GameDetailErrorPage()
                        is Async.Success -> {
                            val data = page()

                            // Keyed on state, so the metric fires once per distinct Success value;
                            // recompositions with the same state do not repeat it.
                            LaunchedEffect(state) {
                                val currentData = state.invoke()!!
                                discoveryCl.logButtonPresented(
                                    trackingInfo,
                                    isInstalled(currentData.packageName)
                                )
                            }

                            GameDetailPage(
                                portraitBillboard = data.portraitBillboardImageUrl,
                                landscapeBillboard = data.landscapeBillboardImageUrl,
                                gameIcon = data.appIconImageUrl,
                                gameName = data.gameName,
                                developer = data.subGameName,
                                category = data.moreGameDetails.genre,
                                isInstalled = isInstalled(data.packageName),
                                onPlayCtaClicked = {
                                    launchGame(data, trackingInfo)
                                },
                                onShareClicked = {
                                    shareGame(data, this@GdpFragment)
                                },
                                description = data.synopsis,
                                bottomBarMessage = data.supplementalMessage,
                                gameModes = data.moreGameDetails.modes,
                                orientation = data.orientation,
                                media = data.mediaList,
                                similarGames = data.relatedGames,
                                onSimilarGameClicked = {
                                    requireActivity().finish()
                                    getSnapshot.putMetric(
                                        this@apply.context,
                                        it.id,
                                        it.sharedMetadataUUID,
                                        trackingInfo
                                    )
                                },
                                advisory = data.advisory,
                                certificationDescription = data.certificationDescription,
                                moreGameDetails = data.moreGameDetails,
                                onBackClicked = {
                                    requireActivity()
                                        .onBackPressedDispatcher
                                        .onBackPressed()
                                },
                            )
                        }
                    }
                }
            }
        }
    }

    private fun shareGame(
        gameData: GameDetailPageData,
        gdpFragment: GdpFragment
    ) {
        // Builds a plain-text send intent whose subject is the game name and whose body comes from
        // getSnapshot.diff over the package name and shared metadata UUID.
        val share = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_SUBJECT, gameData.gameName)
            putExtra(
                Intent.EXTRA_TEXT,
                getSnapshot.diff(
                    gameData.packageName,
                    gameData.sharedMetadataUUID
                )
            )
            setType("text/plain")
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        }
        // The chooser title is the package name, not the game name.
        gdpFragment.startActivity(
            Intent.createChooser(
                share,
                gameData.packageName
            )
        )
    }

    private fun launchGame(
        data: GameDetailPageData,
        trackingInfo: GameTrackingInfo
    ) {
        // A non-null launch intent serves as the installed check, the same rule that isInstalled
        // uses.
        val installedIntent = context?.packageManager?.getLaunchIntentForPackage(data.packageName)
        if (installedIntent != null) {
            discoveryCl.logButtonSelected(
                trackingInfo,
                true
            )
            // The launch intent is fetched again from the activity's package manager. If that call
            // returns null, the let block is skipped and nothing starts or logs.
            requireActivity().packageManager.getLaunchIntentForPackage(data.packageName)
                ?.apply {
                    putExtra("source", data.packageName)
                    putExtra("sharedUuid", data.sharedUuid)
                    putExtra("sharedMetadataUuid", data.sharedMetadataUUID)
                }?.let { playerIntent ->
                    requireActivity().startActivity(playerIntent)
                    Log.d(getLogTag(), "launching done for ${data.packageName}")
                }
        } else {
            discoveryCl.logButtonSelected(trackingInfo, false)
            // For a package name such as "a.b", the link ends in "details?id=a.b".
            val appStoreLink = "https://play.google.com/store/apps/details?id=${data.packageName}"
            val storeIntent = Intent(Intent.ACTION_VIEW, Uri.parse(appStoreLink))
            // resolveActivity returns null when no app can handle the view intent; in that case a
            // toast is shown instead of calling startActivity, which would throw
            // ActivityNotFoundException.
            if (storeIntent.resolveActivity(requireActivity().packageManager) != null) {
                requireActivity().startActivity(storeIntent)
            } else {
                Log.e(getLogTag(), "Unable to open browser")
                Toast
                    .makeText(
                        requireContext(),
                        R.string.browser_unavailable,
                        Toast.LENGTH_SHORT,
                    ).show()
            }
            // Logged in both store branches, even when the store could not be opened.
            Log.d(getLogTag(), "launching play store for ${data.packageName}")
        }
    }

    /**
     * Returns null when there are no arguments, no "trackingInfo" key, or when parsing throws;
     * onCreateView then substitutes empty tracking info.
     */
    private fun trackingInfo() =
        arguments?.getString("trackingInfo")?.let { serializedInfo ->
            try {
                GameTrackingInfo.fromJson(serializedInfo)
            } catch (e: Exception) {
                null
            }
        }

    /**
     * TAG holds the same name that is passed to the LogTag base.
     */
    companion object : LogTag("GdpFragment") {
        const val TAG = "GdpFragment"

        fun newInstance(
            gameId: Int,
            sharedMetadataUUID: String?,
            trackingInfo: GameTrackingInfo?
        ) = GdpFragment().apply {
            // gameId goes in as a serializable Integer, which getInt in onCreateView still reads
            // back as an int.
            arguments = Bundle().apply {
                putSerializable("gameId", gameId)
                putSerializable("sharedMetadataUUID", sharedMetadataUUID)
                // Calling toString on a null trackingInfo stores the text "null", so the key is
                // always present; whether that text parses is left to trackingInfo().
                putSerializable("trackingInfo", trackingInfo.toString())
            }
        }
    }

    private fun createImageRepository(activity: Activity) =
        ImageRepository.getInstance(activity)

    /**
     * Any package without a launch intent counts as not installed, including when the fragment is
     * detached and context is null.
     */
    private fun isInstalled(packageName: String) =
        context?.packageManager?.getLaunchIntentForPackage(packageName) != null
}
