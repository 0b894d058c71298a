/*
 * Stand-in for Google Play services' reCAPTCHA client. The real client asks the Play services app
 * for a handle (init) and then for a token (execute); without that app, as here, init fails, and
 * execute and close refuse the handles they are given, since none can have come from init.
 */
package com.google.android.gms.recaptcha;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class RecaptchaClient {
    RecaptchaClient() {
    }

    public Task<RecaptchaHandle> init(String siteKey) {
        return Tasks.forException(new IllegalStateException("Google Play services are not available"));
    }

    public Task<RecaptchaResultData> execute(RecaptchaHandle handle, RecaptchaAction action) {
        return Tasks.forException(new IllegalStateException("not a handle of this client"));
    }

    public Task<Boolean> close(RecaptchaHandle handle) {
        return Tasks.forException(new IllegalStateException("not a handle of this client"));
    }
}
