/*
 * Declares a serializable result status carrying a message, a StatusCode, and cancelled, ok and
 * valid flags.
 */
package com.netflix.mediaclient.android.app;

import com.netflix.mediaclient.StatusCode;

import java.io.Serializable;

public interface Status extends Serializable {
    String getMessage();

    StatusCode getStatusCode();

    boolean isCancelled();

    boolean isOk();

    boolean isValid();

}
