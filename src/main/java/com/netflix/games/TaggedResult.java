/*
 * A NetflixResult together with the id of the server response that produced it (null when no
 * request reached the server).
 */
package com.netflix.games;

public final class TaggedResult<T> {
    private final NetflixResult<T> payload;
    private final String responseId;

    public TaggedResult(NetflixResult<T> payload, String responseId) {
        this.payload = payload;
        this.responseId = responseId;
    }

    public NetflixResult<T> payload() {
        return payload;
    }

    public String responseId() {
        return responseId;
    }
}
