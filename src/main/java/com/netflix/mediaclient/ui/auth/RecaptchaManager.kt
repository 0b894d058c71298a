/*
 * The registration form's reCAPTCHA helper, made for the form's activity when the form binds its
 * configuration. The form asks it for nothing yet: the token request (RecaptchaRequestHandler)
 * needs the login configuration's site key, which the configuration does not carry.
 */
package com.netflix.mediaclient.ui.auth

import android.app.Activity

class RecaptchaManager(val activity: Activity)
