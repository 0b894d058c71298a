/*
 * A discrete event: a player access check could not be made, with its error.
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
 * This event records an access check that could not be made. It shares attempt, durationMs,
 * titleId, gameSessionId and trackingInfo with PlayerAccessCheckEnd, and adds a request id and the
 * error's type and details.
 */
public class PlayerAccessCheckError extends DiscreteEvent {
    private final Long attempt;
    private final Long durationMs;
    private final String requestId;
    private final String titleId;
    private final ErrorType errorType;
    private final ErrorDetails errorDetails;
    private final String gameSessionId;
    private final TrackingInfo trackingInfo;

    public PlayerAccessCheckError(Long attempt, Long durationMs, String requestId, String titleId, ErrorType errorType, ErrorDetails errorDetails, String gameSessionId, TrackingInfo trackingInfo) {
        super();
        // This is added after super(), so it comes after the superclass's context types.
        addContextType("game.mobile.PlayerAccessCheckError");
        this.attempt = attempt;
        this.durationMs = durationMs;
        this.requestId = requestId;
        this.titleId = titleId;
        this.errorType = errorType;
        this.errorDetails = errorDetails;
        this.gameSessionId = gameSessionId;
        this.trackingInfo = trackingInfo;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        // The method starts from the superclass's JSON and adds this event's fields to it.
        JSONObject object = super.toJSONObject();
        ExtCLUtils.addObjectToJson(object, "attempt", attempt);
        ExtCLUtils.addObjectToJson(object, "durationMs", durationMs);
        ExtCLUtils.addStringToJson(object, "requestId", requestId);
        ExtCLUtils.addStringToJson(object, "titleId", titleId);
        // errorType is written by name(), so the JSON holds the constant's name as a string. When
        // errorType is null, null is passed and name() is never called.
        ExtCLUtils.addStringToJson(object, "errorType", errorType == null ? null : errorType.name());
        // errorDetails is handed over whole, so its JSON form is whatever addObjectToJson makes of
        // an ErrorDetails.
        ExtCLUtils.addObjectToJson(object, "errorDetails", errorDetails);
        ExtCLUtils.addStringToJson(object, "gameSessionId", gameSessionId);
        ExtCLUtils.addObjectToJson(object, "trackingInfo", trackingInfo);
        return object;
    }
}
