/*
 * Hosts SdkErrorFragment for a failed status and carries out the choice made on it: kill the game,
 * open the game's Play Store page, open the games site to find other games, retry, log out or just close.
 * Every choice ends the screen, which resumes the caller waiting on the session key.
 */
package com.netflix.mediaclient.ui.errors

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Process
import androidx.lifecycle.lifecycleScope
import com.netflix.cl.model.AppView
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.NetflixActivity.Companion.addNetflixActivitySessionKey
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.util.StatusArguments
import kotlinx.coroutines.launch

class SdkErrorActivity : SdkBaseActivity(), SdkErrorFragment.Listener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFinishing) return
        val statusBundle = intent.getBundleExtra(EXTRA_STATUS) ?: Bundle()
        val status = StatusArguments.fromBundle(statusBundle, getLastErrorCodeValue(this))
        prefs(this).edit().putInt(KEY_LAST_ERROR_CODE, status.statusCode.value).apply()
        // A recreated activity keeps the fragment the system restored.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, SdkErrorFragment.newInstance(status), SdkErrorFragment.TAG)
                .commit()
        }
    }

    override fun onKillApp(reason: String) {
        Log.w(TAG, "Killing the game: $reason")
        finishAffinity()
        Process.killProcess(Process.myPid())
    }

    override fun onGoPlayStoreAndRetry() {
        openUri("market://details?id=$packageName")
        finish()
    }

    override fun onFindMoreNetflixGames(reason: String) {
        Log.w(TAG, "Game no longer playable: $reason")
        openUri(GAMES_URL)
        finishAffinity()
    }

    override fun onRetry() {
        finish()
    }

    override fun onLogout() {
        lifecycleScope.launch {
            NetflixPlatformProvider.waitForAgent(UserAgent::class.java)?.logoutUser()
            finish()
        }
    }

    override fun onFinish() {
        finish()
    }

    private fun openUri(uri: String) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
        } catch (e: ActivityNotFoundException) {
            Log.w(TAG, "No app opens $uri", e)
        }
    }

    override fun getUiScreen(): AppView? = null

    override fun getNetflixActivityName() = NetflixActivityStateManager.NetflixActivityName.SdkErrorActivity

    override fun getNetflixActivityResult(): NetflixActivityResult = NetflixActivityResult.EndUiFlow

    companion object {
        private const val TAG = "SdkErrorActivity"
        private const val EXTRA_STATUS = "status"
        private const val PREFS = "sdk_error"
        private const val KEY_LAST_ERROR_CODE = "last_error_code"
        private const val GAMES_URL = "https://www.streaming.example/games"

        private fun prefs(context: Context) = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

        /** The status code value of the last error this screen showed, or null if none. */
        fun getLastErrorCodeValue(context: Context): Int? =
            prefs(context).takeIf { it.contains(KEY_LAST_ERROR_CODE) }?.getInt(KEY_LAST_ERROR_CODE, 0)

        /**
         * Opens the error screen for the status in [status] (see StatusArguments); [result] is the
         * session key the caller waits on.
         */
        fun startSdkErrorActivity(context: Context, status: Bundle, result: String) {
            val intent = Intent(context, SdkErrorActivity::class.java)
                .putExtra(EXTRA_STATUS, status)
                .addNetflixActivitySessionKey(result)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
