/*
 * The outcome the SDK hands to the game for one request: either data or an Error with a code and
 * an optional message. withData builds a success, withError a failure with no data.
 */
package com.netflix.games;

public final class NetflixResult<T> {
    private final T data;
    private final Error error;

    public NetflixResult(T data, Error error) {
        this.data = data;
        this.error = error;
    }

    public static <T> NetflixResult<T> withData(T data) {
        return new NetflixResult<>(data, null);
    }

    public static <T> NetflixResult<T> withError(int code) {
        return withError(new Error(code));
    }

    public static <T> NetflixResult<T> withError(int code, String message) {
        return withError(new Error(code, message));
    }

    public static <T> NetflixResult<T> withError(Error error) {
        return new NetflixResult<>(null, error);
    }

    /** The result's data, or null when the request failed. */
    public T getData() {
        return data;
    }

    /** Null when the request succeeded. */
    public Error getError() {
        return error;
    }
}
