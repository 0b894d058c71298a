/*
 * Hosts the screen where a profile creates or changes its public game handle.
 * startIdentityCreationActivity opens it from the menu; the screen's end resumes the caller
 * waiting on the session key.
 */
package com.netflix.mediaclient.ui.identity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.netflix.cl.model.AppView
import com.netflix.mediaclient.ui.NetflixActivity.Companion.addNetflixActivitySessionKey
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity

class IdentityActivity : SdkBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFinishing) return
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, IdentityFragment.newInstance(), IdentityFragment.TAG)
                .commit()
        }
    }

    override fun getUiScreen(): AppView? = null

    override fun getNetflixActivityName() = NetflixActivityStateManager.NetflixActivityName.IdentityActivity

    override fun getNetflixActivityResult(): NetflixActivityResult = NetflixActivityResult.EndUiFlow

    companion object {
        private const val TAG = "IdentityActivity"
        const val EXTRA_IS_NEW_IDENTITY = "isNewIdentity"
        const val EXTRA_SOURCE_VIEW = "sourceView"

        /**
         * Opens the handle screen: [isNewIdentity] when the profile has no handle yet; [sourceView]
         * is the screen it was opened from.
         */
        fun startIdentityCreationActivity(context: Context, isNewIdentity: Boolean, sourceView: AppView, sessionId: String) {
            context.startActivity(
                Intent(context, IdentityActivity::class.java)
                    .putExtra(EXTRA_IS_NEW_IDENTITY, isNewIdentity)
                    .putExtra(EXTRA_SOURCE_VIEW, sourceView.name)
                    .addNetflixActivitySessionKey(sessionId),
            )
        }
    }
}
