/*
 * A discrete event: the player's handle was saved, with the auto-generated handles served before.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This event records the end of a handle save. It holds the handles served earlier, the profile,
 * whether the save ran offline, its timing, its result and an optional retry delay.
 */
public class SavePlayerHandleEnd extends DiscreteEvent {
    private final String message;
    /**
     * The array is stored as passed, not copied, so changes the caller makes to it before
     * toJSONObject runs show up in the JSON.
     */
    private final String[] servedHandles;
    private final String profileGuid;
    private final Boolean isOffline;
    private final Long durationMs;
    private final String resultCode;
    private final String result;
    /**
     * retryAfterMs is a nullable Long kept separate from durationMs; nothing here relates the two
     * or requires either one.
     */
    private final Long retryAfterMs;
    private final String requestId;
    private final String gameSessionId;
    private final TrackingInfo trackingInfo;

    public SavePlayerHandleEnd(String message, String[] servedHandles, String profileGuid, Boolean isOffline, Long durationMs, String resultCode, String result, Long retryAfterMs, String requestId, String gameSessionId, TrackingInfo trackingInfo) {
        super();
        // This is added after super(), so it comes after the superclass's context types.
        addContextType("game.mobile.SavePlayerHandleEnd");
        this.message = message;
        this.servedHandles = servedHandles;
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
        // The method starts from the superclass's JSON and adds the eleven fields below to it.
        JSONObject object = super.toJSONObject();
        ExtCLUtils.addStringToJson(object, "message", message);
        // The whole String array goes to addObjectToJson, so that helper decides what happens to a
        // null or empty array.
        ExtCLUtils.addObjectToJson(object, "servedHandles", servedHandles);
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
