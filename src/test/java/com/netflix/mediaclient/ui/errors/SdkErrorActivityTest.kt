/*
 * Checks that a failed status opens the error screen and that its primary button ends the waiting
 * caller's flow. A coroutine waits on NetflixActivityResultHolder under the key "error-1" while
 * its block launches SdkErrorActivity with the status bundle; the test builds the activity from
 * the recorded intent, checks the title, the message with its code suffix and the visible
 * secondary button, then clicks the primary button. After teardown the waiting coroutine must have
 * completed with EndUiFlow.
 */
package com.netflix.mediaclient.ui.errors

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.example.hostgame.HostAppRunner
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivityResultHolder
import com.netflix.mediaclient.util.StatusArguments
import com.netflix.nfgsdk.R
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(HostAppRunner::class)
class SdkErrorActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun failedStatusShowsTheErrorScreenAndTryAgainResumesTheWaitingCaller() {
        val status: Bundle = StatusArguments.toBundle(NetflixStatus(StatusCode.NGP_LIMIT_TOKENS_EXCEEDED))
        // Unconfined with UNDISPATCHED runs the block on the test thread right up to its first
        // suspension, so the activity start is already recorded when nextStartedActivity is read
        // below.
        val waiting = GlobalScope.async(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) {
            NetflixActivityResultHolder.waitForNetflixActivityResult("error-1") {
                SdkErrorActivity.startSdkErrorActivity(app, status, it)
            }
        }
        val started: Intent = shadowOf(app).nextStartedActivity
        val controller = Robolectric.buildActivity(SdkErrorActivity::class.java, started).setup()
        val activity = controller.get()

        assertEquals(app.getString(R.string.error_tokens_exceeded_title),
            activity.findViewById<TextView>(R.id.titleTextView)!!.text.toString())
        // The expected message is the localised text, a blank line, then the status code's name
        // with its numeric value in parentheses.
        assertEquals(app.getString(R.string.error_tokens_exceeded_message) + "\n\nError code: NGP_LIMIT_TOKENS_EXCEEDED (" +
            StatusCode.NGP_LIMIT_TOKENS_EXCEEDED.value + ")",
            activity.findViewById<TextView>(R.id.messageTextView)!!.text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.secondaryActionButton)!!.visibility)

        activity.findViewById<TextView>(R.id.primaryActionButton)!!.performClick()
        assertTrue(activity.isFinishing)
        // The lifecycle runs to the end before the result is read; getCompleted throws if the
        // coroutine hasn't finished, so this also checks the result was delivered by then.
        controller.pause().stop().destroy()
        assertEquals(NetflixActivityResult.EndUiFlow, waiting.getCompleted())
    }
}
