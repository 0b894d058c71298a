/*
 * Stand-in for the MSL library's error descriptor (outside code): the codes and messages an MSL
 * error carries. The plain-HTTP stand-in channel never produces one.
 */
package com.netflix.msl.a;

public class MslError {
    private final int internalCode;
    private final int errorCode;
    private final String message;
    private final String userMessage;

    public MslError(int internalCode, int errorCode, String message, String userMessage) {
        this.internalCode = internalCode;
        this.errorCode = errorCode;
        this.message = message;
        this.userMessage = userMessage;
    }

    public int getInternalCode() {
        return internalCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public String getUserMessage() {
        return userMessage;
    }
}
