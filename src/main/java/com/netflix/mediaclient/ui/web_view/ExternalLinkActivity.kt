/*
 * Shows a web page (help, community guidelines) inside the SDK: the logo while the page loads,
 * then the page, under a toolbar whose navigation closes the screen. A start without a URL ends at
 * once, so a waiting caller resumes with EndUiFlow.
 */
package com.netflix.mediaclient.ui.web_view

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.netflix.cl.model.AppView
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.ui.NetflixActivity.Companion.addNetflixActivitySessionKey
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.nfgsdk.databinding.ExternalWebBinding

open class ExternalLinkActivity : SdkBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFinishing) return
        val url = intent.getStringExtra(EXTRA_URL)
        if (url.isNullOrBlank()) {
            Log.w(TAG, "No page to show")
            finish()
            return
        }
        val binding = ExternalWebBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.webToolbar.setNavigationOnClickListener { finish() }
        binding.externalWebView.settings.javaScriptEnabled = true
        binding.externalWebView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                binding.flipper.displayedChild = 0
            }

            override fun onPageFinished(view: WebView, url: String?) {
                binding.flipper.displayedChild = 1
            }
        }
        binding.externalWebView.loadUrl(url)
    }

    override fun getUiScreen(): AppView? =
        intent.getStringExtra(EXTRA_SOURCE_VIEW)?.let { AppView.valueOf(it) }

    override fun getNetflixActivityName() = NetflixActivityStateManager.NetflixActivityName.ExternalLinkActivity

    override fun getNetflixActivityResult(): NetflixActivityResult = NetflixActivityResult.EndUiFlow

    companion object {
        private const val TAG = "ExternalLinkActivity"
        internal const val EXTRA_URL = "url"
        private const val EXTRA_UCID = "ucid"
        private const val EXTRA_SOURCE_VIEW = "sourceViewName"

        /** Opens [intent] (the page's URL) for the profile [ucid]; [sessionId] is the key a caller may wait on. */
        fun startActivity(parentContext: Context, intent: String, ucid: String?, sourceViewName: AppView, sessionId: String) {
            parentContext.startActivity(
                Intent(parentContext, ExternalLinkActivity::class.java)
                    .putExtra(EXTRA_URL, intent)
                    .putExtra(EXTRA_UCID, ucid)
                    .putExtra(EXTRA_SOURCE_VIEW, sourceViewName.name)
                    .addNetflixActivitySessionKey(sessionId)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}
