/*
 * The failure carried by a NetflixResult: a numeric code (negative for the SDK's own failures,
 * such as -3 for no selected player) and an optional message.
 */
package com.netflix.games;

public final class Error {
    private final int code;
    private final String message;

    public Error(int code) {
        this(code, null);
    }

    public Error(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
