/*
 * The shared Status instances. Callers compare a status with these by identity (CLOSE_REQUIRED,
 * UNRECOGNIZED_EMAIL, ...), so each is one object even where two carry the same code. Failures with
 * no code of their own carry UNKNOWN; the log* ones are what failed login and signup requests hand
 * back.
 */
package com.netflix.mediaclient.android.app;

import com.netflix.mediaclient.StatusCode;

public final class CommonStatus {
    public static final NetflixStatus OK = new NetflixStatus(StatusCode.OK);
    public static final NetflixStatus FAILURE = new NetflixStatus(StatusCode.UNKNOWN);
    public static final NetflixStatus GENERIC_ERROR = new NetflixStatus(StatusCode.UNKNOWN);
    public static final NetflixStatus UNKNOWN_ERROR = new NetflixStatus(StatusCode.UNKNOWN);
    public static final NetflixStatus INTERNAL_ERROR = new NetflixStatus(StatusCode.UNKNOWN);
    public static final NetflixStatus CLOSE_REQUIRED = new NetflixStatus(StatusCode.UNKNOWN);
    public static final NetflixStatus APP_UPDATE_REQUIRED = new NetflixStatus(StatusCode.NGP_ACCESS_APP_UPDATE_REQUIRED);
    public static final NetflixStatus AGENT_NOT_READY = new NetflixStatus(StatusCode.NGP_PLATFORM_NOT_CREATED);
    public static final NetflixStatus NO_SSO_TOKEN = new NetflixStatus(StatusCode.SIGNIN_NO_SSO_TOKEN);
    public static final NetflixStatus UNRECOGNIZED_EMAIL = new NetflixStatus(StatusCode.ERROR_UNRECOGNIZED_EMAIL);
    public static final NetflixStatus INCORRECT_PASSWORD = new NetflixStatus(StatusCode.ERROR_INCORRECT_PASSWORD);
    public static final NetflixStatus INCORRECT_PHONE_NUMBER = new NetflixStatus(StatusCode.NGP_LOGIN_INCORRECT_PHONE_NUMBER);
    public static final NetflixStatus logNetworkError = new NetflixStatus(StatusCode.NETWORK_ERROR);
    public static final NetflixStatus logGqlLoginError = new NetflixStatus(StatusCode.USER_SIGNIN_FAILURE_DEFAULT);
    public static final NetflixStatus logMissingFieldLoginError = new NetflixStatus(StatusCode.USER_SIGNIN_FAILURE_DEFAULT);
    public static final NetflixStatus logMissingDataError = new NetflixStatus(StatusCode.UNKNOWN);

    private CommonStatus() {
    }
}
