/*
 * Declares player access operations: methods taking a Continuation are Kotlin suspend functions,
 * while showing the UI, reset and transfer info run synchronously and report outcomes through
 * NetflixResult.
 */
package com.netflix.games.player.access;

import android.app.Activity;

import com.netflix.games.NetflixResult;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface PlayerAccessManager {
    /**
     * Unlike getPlayerAccessInfo, this returns the status directly rather than wrapped in a
     * NetflixResult.
     */
    Object fetchPlayerAccessStatus(Continuation<? super PlayerAccessStatus> continuation);

    void addEventHandler(EventHandler eventHandler);

    void removeEventHandler(EventHandler eventHandler);

    Object refresh(Continuation<? super Unit> continuation);

    Object getPlayerAccessInfo(boolean forceRefresh, Continuation<? super NetflixResult<PlayerAccessInfo>> continuation);

    NetflixResult<Unit> showPlayerAccess(Activity activity);

    NetflixResult<Unit> showPlayerAccess(Activity activity, Location location);

    void reset();

    NetflixResult<PlayerTransferInfo> getPlayerTransferInfo();

    Object fetchToken(Continuation<? super NetflixResult<String>> continuation);
}
