/*
 * Declares a serializable result status carrying a message, a StatusCode, and cancelled, ok and
 * valid flags. Success and error follow from the code; the other names below are the forms in
 * which callers read the same code and message.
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

    default boolean isError() { return getStatusCode().isError(); }

    default boolean isSucceeded() { return !isError(); }

    default boolean isSuccess() { return isSucceeded(); }

    default boolean getMetric() { return isSucceeded(); }

    default StatusCode statusCode() { return getStatusCode(); }

    default StatusCode errorCode() { return getStatusCode(); }

    default StatusCode putMetric() { return getStatusCode(); }

    default String message() { return getMessage(); }

    default String diff() { return getMessage(); }

}
