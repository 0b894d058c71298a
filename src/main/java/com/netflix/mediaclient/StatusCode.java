/*
 * The outcome codes a Status carries. OK (0) is the one success; every other code is an error with
 * a negative value, grouped by family: -1 unknown, -7 network, -2xx sign-in and SSO, -3xx public
 * handle, -4xx platform and player access, -5xx reCAPTCHA and Play services. The value is what
 * callers log and send next to the name, and what handle alert fields carry as their code string.
 */
package com.netflix.mediaclient;

public enum StatusCode {
    OK(0),
    UNKNOWN(-1),
    NETWORK_ERROR(-7),

    ERROR_UNRECOGNIZED_EMAIL(-201),
    ERROR_INCORRECT_PASSWORD(-202),
    ERROR_UNRECOGNIZED_PHONE(-203),
    ERROR_UNRECOGNIZED_CONSUMPTION(-204),
    ERROR_UNRECOGNIZED_REDIRECT(-205),
    ERROR_ACCOUNT_PASSWORD_NOT_SET(-206),
    USER_SIGNIN_FAILURE_DEFAULT(-207),
    USER_SIGNIN_FAILURE_INELIGIBLE(-208),
    SIGNIN_NO_SSO_TOKEN(-211),
    CONSUME_SSO_TOKEN_FAILURE(-212),
    CONSUME_SSO_TOKEN_INVALID(-213),

    PUBLIC_HANDLE_REGEX_VALIDATION_ERROR(-301),
    PUBLIC_HANDLE_MODERATION_ERROR(-302),
    PUBLIC_HANDLE_UNAVAILABLE_ERROR(-303),

    NGP_PLATFORM_NOT_CREATED(-401),
    NGP_ACTIVITY_FINISHED(-402),
    NGP_ACCESS_APP_UPDATE_REQUIRED(-403),
    NGP_ACCESS_DENIED_UNKNOWN_ACTION(-404),
    NGP_ACCESS_GAME_SUNSET(-405),
    NGP_LIMIT_TOKENS_EXCEEDED(-406),
    NGP_LIMIT_ONLINE_SLOTS_EXCEEDED(-407),
    NGP_OFFLINE_TOKEN_EXPIRED(-408),
    NGP_LOGIN_INCORRECT_PHONE_NUMBER(-409),
    NGP_SIGNUP_ACCOUNT_CONTINUE_BAD_RESPONSE(-410),

    NGP_NO_SITE_KEY(-501),
    NGP_GPS_NOT_INSTALLED(-502),
    NGP_GPS_OLD_VERSION(-503),
    NGP_GPS_UPDATING(-504),
    NGP_GPS_INELIGIBLE_OTHER(-505),
    NGP_GPS_INIT_ERROR(-506),
    NGP_GPS_EXECUTE_ERROR(-507),
    NGP_GPS_TIME_OUT(-508);

    private final int value;

    StatusCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The same number as getValue(), under the names other callers use. */
    public int value() {
        return value;
    }

    public int code() {
        return value;
    }

    public int putMetric() {
        return value;
    }

    /** Every code but OK is an error, as only OK has a value that is not negative. */
    public boolean isError() {
        return value < 0;
    }

    /** A request that failed on the network, which the error screen shows as no network. */
    public boolean isNetworkUnavailable() {
        return this == NETWORK_ERROR;
    }

    /** No code tells of a device without any connection, so none is disconnected. */
    public boolean isNetworkDisconnected() {
        return false;
    }

    /** No DRM code is defined, so none is a DRM error. */
    public boolean isDrmError() {
        return false;
    }
}
