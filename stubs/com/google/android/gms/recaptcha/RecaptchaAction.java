/*
 * Stand-in for Google Play services' reCAPTCHA action: the name of what the user does (for
 * example "login") that a token is asked for.
 */
package com.google.android.gms.recaptcha;

public final class RecaptchaAction {
    private final String action;

    public RecaptchaAction(String action) {
        this.action = action;
    }

    @Override
    public String toString() {
        return action;
    }
}
