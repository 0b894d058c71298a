/*
 * Stand-in for Google Play services' ConnectionResult codes (play-services-base is not used here):
 * only the codes the SDK's reCAPTCHA check and this stand-in use, with Play services' values.
 */
package com.google.android.gms.common;

public final class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
    public static final int SERVICE_UPDATING = 18;

    private ConnectionResult() {
    }
}
