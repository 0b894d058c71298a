/*
 * The registration form's reCAPTCHA helper, made for the form's activity when the form binds its
 * configuration, and the answer a reCAPTCHA request (RecaptchaRequestHandler) hands back: a token,
 * or an error code with the failed status, and how long the attempt took.
 */
package com.netflix.mediaclient.ui.auth

import android.app.Activity
import com.netflix.mediaclient.android.app.Status

class RecaptchaManager(val activity: Activity) {

    /** time is in milliseconds, -1 when nothing was timed; errorCode is the status code's value. */
    data class RecaptchaResponse(val tokenResult: String?, val errorCode: String?, val time: Int, val status: Status)

    fun interface RecaptchaResponseCallback {
        fun onRecaptchaResponse(response: RecaptchaResponse)
    }
}
