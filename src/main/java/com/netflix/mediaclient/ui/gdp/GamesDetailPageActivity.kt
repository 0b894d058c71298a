/*
 * Hosts GdpFragment, one game's detail page, over the game or over the discovery menu. It is
 * opened through getSnapshot.putMetric with the game id, the shared metadata UUID and the tracking
 * info of the entry that was tapped; nobody waits on its session key.
 */
package com.netflix.mediaclient.ui.gdp

import android.os.Bundle
import com.netflix.cl.model.AppView
import com.netflix.games.discovery.models.GameTrackingInfo
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity

class GamesDetailPageActivity : SdkBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFinishing) return
        // A recreated activity keeps the fragment the system restored.
        if (savedInstanceState == null) {
            val trackingInfo = intent.getStringExtra(EXTRA_TRACKING_INFO)?.let {
                runCatching { GameTrackingInfo.fromJson(it) }.getOrNull()
            }
            supportFragmentManager.beginTransaction()
                .replace(
                    android.R.id.content,
                    GdpFragment.newInstance(
                        intent.getIntExtra(EXTRA_GAME_ID, -1),
                        intent.getStringExtra(EXTRA_SHARED_METADATA_UUID),
                        trackingInfo,
                    ),
                    GdpFragment.TAG,
                )
                .commit()
        }
    }

    override fun getUiScreen(): AppView = AppView.gameDetails

    override fun getNetflixActivityName() = NetflixActivityStateManager.NetflixActivityName.GamesDetailPageActivity

    override fun getNetflixActivityResult(): NetflixActivityResult = NetflixActivityResult.EndUiFlow

    companion object {
        const val EXTRA_GAME_ID = "gameId"
        const val EXTRA_SHARED_METADATA_UUID = "sharedMetadataUUID"
        const val EXTRA_TRACKING_INFO = "trackingInfo"
    }
}
