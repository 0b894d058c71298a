/*
 * Opens the in-game social panels for one player: the player's action panel (set), the block
 * panel (diff) and the report panel (CompositeMetrics). Each call starts InGameSocialActivity on
 * the matching social screen with the player's user id and returns at once; nobody waits on the
 * session key it carries.
 */
package com.netflix.games.social

import android.content.Context
import android.content.Intent
import com.netflix.games.social.ui.bridge.SocialScreen
import com.netflix.mediaclient.ui.NetflixActivity.Companion.addNetflixActivitySessionKey
import com.netflix.mediaclient.ui.NetflixActivitySessionKeyGenerator

object createMetrics {

    object CompositeMetrics {
        /** The player panel; [embedded] marks it as opened over the game rather than from the menu. */
        fun set(context: Context, userId: String, embedded: Boolean) {
            start(context, SocialScreen.ACTION_SHEET, userId, embedded)
        }

        /** The block-player panel. */
        fun diff(context: Context, userId: String) {
            start(context, SocialScreen.BLOCK_PLAYER_SHEET, userId, false)
        }

        /** The report-player panel. */
        fun CompositeMetrics(context: Context, userId: String) {
            start(context, SocialScreen.REPORT_PLAYER_SHEET, userId, false)
        }

        private fun start(context: Context, screen: SocialScreen, userId: String, embedded: Boolean) {
            // NEW_TASK because the SDK starts panels from the application context.
            val intent = Intent(context, InGameSocialActivity::class.java)
                .putExtra(InGameSocialActivity.EXTRA_SCREEN, screen.label)
                .putExtra(InGameSocialActivity.EXTRA_USER_ID, userId)
                .putExtra(InGameSocialActivity.EXTRA_EMBEDDED, embedded)
                .addNetflixActivitySessionKey(NetflixActivitySessionKeyGenerator.generate("InGameSocialActivity"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
