/*
 * Signals an authentication failure as a VolleyError, optionally carrying the network response
 * that failed, and returns the superclass message unchanged.
 */
package com.netflix.android.volley;

import android.content.Intent;

/**
 * 인증 에러를 나타낸다.
 */
public class AuthFailureError extends VolleyError {
    private Intent intent;

    public AuthFailureError() {
    }

    public AuthFailureError(NetworkResponse response) {
        super(response);
    }

    @Override
    public String getMessage() {

        return super.getMessage();
    }
}
