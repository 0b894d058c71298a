/*
 * The result codes of an offline profile switch, on the StatusCode scale: SUCCESS is 0 like
 * StatusCode.OK, GENERIC_FAILURE is -1 like StatusCode.UNKNOWN, and the reasons the switch cannot
 * be made offline follow as further negative values.
 */
package com.netflix.mediaclient.android.app;

public final class StatusCodes {
    public static final int SUCCESS = 0;
    public static final int GENERIC_FAILURE = -1;
    public static final int UNKNOWN_PROFILE = -601;
    public static final int GAMER_TOKEN_MISSING = -602;
    public static final int USER_TOKEN_MISSING = -603;

    private StatusCodes() {
    }
}
