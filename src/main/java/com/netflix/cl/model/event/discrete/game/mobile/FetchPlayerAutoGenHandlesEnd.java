/*
 * A discrete event: auto-generated handles were fetched for the player (prefetched or served at once).
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class FetchPlayerAutoGenHandlesEnd extends DiscreteEvent {
    /**
     * The caller's array is kept, not copied; a null or empty array is stored as given.
     */
    private final String[] handles;
    /**
     * isPrefetched and isOffline are both boxed Boolean, so either may be null and passing them in
     * each other's slot compiles.
     */
    private final Boolean isPrefetched;
    private final String profileGuid;
    private final Boolean isOffline;
    /**
     * durationMs and retryAfterMs are both Long and are stored unchecked, so nothing here ties
     * retryAfterMs to a given result.
     */
    private final Long durationMs;
    private final String resultCode;
    private final String result;
    private final Long retryAfterMs;
    private final String requestId;
    private final String gameSessionId;
    private final TrackingInfo trackingInfo;

    /**
     * resultCode and result are adjacent String parameters, so a swap compiles and files each
     * under the other's key.
     */
    public FetchPlayerAutoGenHandlesEnd(String[] handles, Boolean isPrefetched, String profileGuid, Boolean isOffline, Long durationMs, String resultCode, String result, Long retryAfterMs, String requestId, String gameSessionId, TrackingInfo trackingInfo) {
        super();
        addContextType("game.mobile.FetchPlayerAutoGenHandlesEnd");
        this.handles = handles;
        this.isPrefetched = isPrefetched;
        this.profileGuid = profileGuid;
        this.isOffline = isOffline;
        this.durationMs = durationMs;
        this.resultCode = resultCode;
        this.result = result;
        this.retryAfterMs = retryAfterMs;
        this.requestId = requestId;
        this.gameSessionId = gameSessionId;
        this.trackingInfo = trackingInfo;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject object = super.toJSONObject();
        ExtCLUtils.addObjectToJson(object, "handles", handles);
        ExtCLUtils.addObjectToJson(object, "isPrefetched", isPrefetched);
        ExtCLUtils.addStringToJson(object, "profileGuid", profileGuid);
        ExtCLUtils.addObjectToJson(object, "isOffline", isOffline);
        ExtCLUtils.addObjectToJson(object, "durationMs", durationMs);
        ExtCLUtils.addStringToJson(object, "resultCode", resultCode);
        ExtCLUtils.addStringToJson(object, "result", result);
        ExtCLUtils.addObjectToJson(object, "retryAfterMs", retryAfterMs);
        ExtCLUtils.addStringToJson(object, "requestId", requestId);
        ExtCLUtils.addStringToJson(object, "gameSessionId", gameSessionId);
        ExtCLUtils.addObjectToJson(object, "trackingInfo", trackingInfo);
        return object;
    }
}
