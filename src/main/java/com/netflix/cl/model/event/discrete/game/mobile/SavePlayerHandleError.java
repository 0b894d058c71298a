/*
 * A discrete event: saving the player's handle failed.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.ErrorDetails;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.ErrorType;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This event records a failed handle save with its timing, request id, error type and details,
 * game session and tracking info.
 */
public class SavePlayerHandleError extends DiscreteEvent {
    private final Long durationMs;
    /**
     * startTimeMs, endTimeMs and durationMs are stored independently, and nothing here derives or
     * checks one from the others. A caller with a start of 1000 and an end of 1250 must pass 250
     * itself for the three to agree.
     */
    private final Long startTimeMs;
    private final Long endTimeMs;
    private final String requestId;
    private final ErrorType errorType;
    private final ErrorDetails errorDetails;
    private final String gameSessionId;
    private final TrackingInfo trackingInfo;

    public SavePlayerHandleError(Long durationMs, Long startTimeMs, Long endTimeMs, String requestId, ErrorType errorType, ErrorDetails errorDetails, String gameSessionId, TrackingInfo trackingInfo) {
        super();
        // This is added after super(), so it comes after the superclass's context types.
        addContextType("game.mobile.SavePlayerHandleError");
        this.durationMs = durationMs;
        this.startTimeMs = startTimeMs;
        this.endTimeMs = endTimeMs;
        this.requestId = requestId;
        this.errorType = errorType;
        this.errorDetails = errorDetails;
        this.gameSessionId = gameSessionId;
        this.trackingInfo = trackingInfo;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject object = super.toJSONObject();
        ExtCLUtils.addObjectToJson(object, "durationMs", durationMs);
        ExtCLUtils.addObjectToJson(object, "startTimeMs", startTimeMs);
        ExtCLUtils.addObjectToJson(object, "endTimeMs", endTimeMs);
        ExtCLUtils.addStringToJson(object, "requestId", requestId);
        // Unlike PlayerAccessCheckError, this passes errorType as the enum object rather than its
        // name(). Its JSON form is therefore whatever addObjectToJson makes of an enum, and no
        // null check is needed before the call.
        ExtCLUtils.addObjectToJson(object, "errorType", errorType);
        ExtCLUtils.addObjectToJson(object, "errorDetails", errorDetails);
        ExtCLUtils.addStringToJson(object, "gameSessionId", gameSessionId);
        ExtCLUtils.addObjectToJson(object, "trackingInfo", trackingInfo);
        return object;
    }
}
