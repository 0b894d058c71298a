/*
 * Opening a game's detail page and the text that shares a game. putMetric starts
 * GamesDetailPageActivity for a game (from the discovery menu, or from a similar game on a detail
 * page); diff gives the store link of a game's package, tagged with the shared metadata UUID when
 * there is one. The object is named as its callers import it.
 */
package com.netflix.mediaclient.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.netflix.games.discovery.models.GameTrackingInfo
import com.netflix.mediaclient.ui.NetflixActivity.Companion.addNetflixActivitySessionKey
import com.netflix.mediaclient.ui.NetflixActivitySessionKeyGenerator
import com.netflix.mediaclient.ui.gdp.GamesDetailPageActivity

object getSnapshot {
    /** Opens the detail page of game [gameId]; outside an activity it starts in a new task. */
    @JvmStatic
    fun putMetric(context: Context, gameId: Int, sharedMetadataUUID: String?, trackingInfo: GameTrackingInfo?) {
        val intent = Intent(context, GamesDetailPageActivity::class.java)
            .putExtra(GamesDetailPageActivity.EXTRA_GAME_ID, gameId)
            .putExtra(GamesDetailPageActivity.EXTRA_SHARED_METADATA_UUID, sharedMetadataUUID)
            .putExtra(GamesDetailPageActivity.EXTRA_TRACKING_INFO, trackingInfo?.toString())
            .addNetflixActivitySessionKey(NetflixActivitySessionKeyGenerator.generate("gamesDetailPage"))
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** The link that shares the game of [packageName]. */
    @JvmStatic
    fun diff(packageName: String, sharedMetadataUUID: String?): String =
        Uri.parse("https://play.google.com/store/apps/details").buildUpon()
            .appendQueryParameter("id", packageName)
            .apply { if (sharedMetadataUUID != null) appendQueryParameter("sharedMetadataUuid", sharedMetadataUUID) }
            .build().toString()
}
