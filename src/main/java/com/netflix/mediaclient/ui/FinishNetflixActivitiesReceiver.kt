/*
 * Local broadcast receiver each NetflixActivity registers for ACTION_FINISH_ACTIVITY; on receipt it
 * finishes that activity.
 */
package com.netflix.mediaclient.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class FinishNetflixActivitiesReceiver(private val activity: NetflixActivity) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        activity.finish()
    }
}
