/*
 * Stand-in for Google Play services' reCAPTCHA handle: what init gives for a site key, used by
 * execute and close. The stand-in client gives none.
 */
package com.google.android.gms.recaptcha;

public final class RecaptchaHandle {
    private RecaptchaHandle() {
    }
}
