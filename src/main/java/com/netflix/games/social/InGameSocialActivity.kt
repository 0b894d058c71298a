/*
 * Hosts one in-game social panel (player actions, block or report) for the player whose user id
 * createMetrics put in the intent. The social screen and the user id are read once in onCreate;
 * the panel itself is the social web page, loaded from the server into a SocialWebController's
 * WebView and asked for through SocialWebViewViewModel. The view model's events drive the frame
 * around it: a spinner while the page is slow, an error line with a retry button, and the end of
 * the screen when the page closes or goes back to the game. Alerts the page asks for show as
 * dialogs. Closing the panel ends the UI flow.
 */
package com.netflix.games.social

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.netflix.cl.model.AppView
import com.netflix.games.social.ui.bridge.AlertData
import com.netflix.games.social.ui.bridge.SocialScreen
import com.netflix.games.social.ui.bridge.SocialWebController
import com.netflix.games.social.ui.bridge.WebViewListener
import com.netflix.games.social.ui.agent.setupSocialWebview
import com.netflix.games.social.ui.data.SocialSupportImpl
import com.netflix.games.social.ui.viewmodel.SocialViewEvent
import com.netflix.games.social.ui.viewmodel.SocialWebViewViewModel
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.nfgsdk.R
import kotlinx.coroutines.launch

class InGameSocialActivity : SdkBaseActivity() {

    /** The panel to show; null when the intent names no known screen. */
    var screen: SocialScreen? = null
        private set

    /** The player the panel is about. */
    var userId: String? = null
        private set

    /** True when the panel was opened over the game rather than from the menu. */
    var embedded: Boolean = false
        private set

    /** The page's controller; null when the screen could not be set up. */
    var controller: SocialWebController? = null
        private set

    private lateinit var viewModel: SocialWebViewViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val label = intent.getStringExtra(EXTRA_SCREEN)
        screen = SocialScreen.values().firstOrNull { it.label == label }
        userId = intent.getStringExtra(EXTRA_USER_ID)
        embedded = intent.getBooleanExtra(EXTRA_EMBEDDED, false)
        val shown = screen
        if (shown == null) {
            Log.w(TAG, "No social screen named $label")
            finish()
            return
        }
        setContentView(R.layout.social_web_panel)
        val web = SocialWebController(this).also { controller = it }
        requireViewById<FrameLayout>(R.id.social_web_root).addView(
            web.webView,
            0,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT),
        )
        web.bridge.addListener(AlertShower())

        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = SocialWebViewViewModel(web) as T
        })[SocialWebViewViewModel::class.java]

        requireViewById<View>(R.id.social_web_retry).setOnClickListener { open(shown) }
        lifecycleScope.launch { viewModel.events.collect(::onEvent) }
        open(shown)
    }

    private fun open(shown: SocialScreen) {
        requireViewById<View>(R.id.social_web_error).visibility = View.GONE
        // The panel is set up through the social agent, which keeps it as its web client.
        socialAgent()?.let { agent ->
            agent.webClient = controller
            lifecycleScope.launch { setupSocialWebview(agent) }
        }
        viewModel.loadView(shown, userId)
    }

    private fun onEvent(event: SocialViewEvent) {
        val spinner = requireViewById<View>(R.id.social_web_spinner)
        when (event) {
            SocialViewEvent.Shown -> {
                spinner.visibility = View.GONE
                requireViewById<View>(R.id.social_web_error).visibility = View.GONE
            }
            SocialViewEvent.SpinnerTimeout -> spinner.visibility = View.VISIBLE
            SocialViewEvent.Hidden, SocialViewEvent.Dismissed -> finish()
            is SocialViewEvent.Error -> {
                spinner.visibility = View.GONE
                requireViewById<TextView>(R.id.social_web_error_text).text = getString(R.string.social_web_error, event.code)
                requireViewById<View>(R.id.social_web_error).visibility = View.VISIBLE
            }
            is SocialViewEvent.ScreenChanged -> Log.d(TAG, "social screen now ${event.screen}")
            // The panel keeps its page while the game is in the background.
            SocialViewEvent.ResetRequested -> Log.d(TAG, "app in background, panel kept")
        }
    }

    private fun socialAgent(): SocialSupportImpl? =
        NetflixPlatformProvider.netflixPlatformProperty?.getAgentManager()?.get(SocialSupportImpl::class.java)

    /** Shows the alerts the page asks for; the page's other calls reach the controller. */
    private inner class AlertShower : WebViewListener {
        override fun onShowAlert(alert: AlertData) {
            runOnUiThread {
                if (isFinishing) return@runOnUiThread
                AlertDialog.Builder(this@InGameSocialActivity)
                    .setTitle(alert.title)
                    .setMessage(alert.message)
                    .setPositiveButton(alert.button ?: getString(R.string.social_web_alert_ok), null)
                    .show()
            }
        }

        override fun onViewReady() {}
        override fun onCloseWebView() {}
        override fun onGoToGame() {}
        override fun onInitializationError() {}
    }

    override fun onDestroy() {
        socialAgent()?.takeIf { it.webClient === controller }?.webClient = null
        // The view model holds this activity's controller, so it must not outlive it.
        viewModelStore.clear()
        controller?.release()
        super.onDestroy()
    }

    override fun getUiScreen(): AppView? =
        if (screen == SocialScreen.REPORT_PLAYER_SHEET) AppView.reportPlayer else null

    override fun getNetflixActivityName() = NetflixActivityStateManager.NetflixActivityName.InGameSocialActivity

    override fun getNetflixActivityResult(): NetflixActivityResult = NetflixActivityResult.EndUiFlow

    companion object {
        private const val TAG = "InGameSocialActivity"
        const val EXTRA_SCREEN = "socialScreen"
        const val EXTRA_USER_ID = "userId"
        const val EXTRA_EMBEDDED = "embedded"
    }
}
