/*
 * The account page (signed in through an auto-login token in its URL), shown like the other web
 * pages of ExternalLinkActivity.
 */
package com.netflix.mediaclient.ui.web_view

import android.content.Context
import android.content.Intent
import com.netflix.cl.model.AppView
import com.netflix.mediaclient.ui.NetflixActivity.Companion.addNetflixActivitySessionKey

class AccountWebViewActivity : ExternalLinkActivity() {

    override fun getUiScreen(): AppView? = null

    companion object {
        /** Opens [url]; [sessionId] is the key a caller may wait on. */
        fun startActivity(context: Context, url: String, sessionId: String) {
            context.startActivity(
                Intent(context, AccountWebViewActivity::class.java)
                    .putExtra(EXTRA_URL, url)
                    .addNetflixActivitySessionKey(sessionId)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}
