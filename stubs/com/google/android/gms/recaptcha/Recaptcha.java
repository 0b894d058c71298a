/*
 * Stand-in for Google Play services' reCAPTCHA entry point (play-services-recaptcha; the service
 * runs inside the Play services app, which a test device does not have): getClient hands out the
 * client of the stand-in.
 */
package com.google.android.gms.recaptcha;

import android.app.Activity;

public final class Recaptcha {
    private Recaptcha() {
    }

    public static RecaptchaClient getClient(Activity activity) {
        return new RecaptchaClient();
    }
}
