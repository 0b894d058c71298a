/*
 * A Status made from a StatusCode alone: it has no message, is never cancelled, and is ok only for
 * StatusCode.OK. Its message is not meant for the user (isValid is false).
 */
package com.netflix.mediaclient.android.app;

import com.netflix.mediaclient.StatusCode;

public class NetflixStatus implements Status {
    private final StatusCode statusCode;

    public NetflixStatus(StatusCode statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public String getMessage() {
        return null;
    }

    @Override
    public StatusCode getStatusCode() {
        return statusCode;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public boolean isOk() {
        return statusCode == StatusCode.OK;
    }

    @Override
    public boolean isValid() {
        return false;
    }

    /** This status as a client-logging error: its code's name and its message, with no cause. */
    public com.netflix.cl.model.Error setIsValid() {
        return new com.netflix.cl.model.Error(statusCode.name(), null, getMessage());
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + statusCode + ", message=" + getMessage() + ")";
    }
}
