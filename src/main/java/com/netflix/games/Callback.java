/*
 * Receives the NetflixResult of an asynchronous SDK request from the game's side.
 */
package com.netflix.games;

public interface Callback<T> {
    void onResult(NetflixResult<T> result);
}
