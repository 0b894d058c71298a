/*
 * A discrete event reporting an error of a given type with its details, the request ids it belongs
 * to and the game play session id.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.ErrorDetails;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.ErrorType;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs one error for a game: the constructor appends its type after DiscreteEvent's, and
 * toJSONObject extends the base type and time with the ids, the error type, the details and the
 * tracking info, each left out when null.
 */
public class ErrorOccurred extends DiscreteEvent {
    private final String requestId;
    private final String correlationId;
    private final ErrorType errorType;
    private final ErrorDetails errorDetails;
    private final String gameSessionId;
    private final TrackingInfo trackingInfo;

    /**
     * Every argument may be null; nothing is checked here, and the stored ErrorDetails is the
     * caller's own object, read only when the event is turned into JSON.
     */
    public ErrorOccurred(String requestId, String correlationId, ErrorType errorType, ErrorDetails errorDetails, String gameSessionId, TrackingInfo trackingInfo) {
        super();
        addContextType("game.ErrorOccurred");
        this.requestId = requestId;
        this.correlationId = correlationId;
        this.errorType = errorType;
        this.errorDetails = errorDetails;
        this.gameSessionId = gameSessionId;
        this.trackingInfo = trackingInfo;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject object = super.toJSONObject();
        ExtCLUtils.addStringToJson(object, "requestId", requestId);
        ExtCLUtils.addStringToJson(object, "correlationId", correlationId);
        ExtCLUtils.addObjectToJson(object, "errorType", errorType);
        // errorDetails is written as a nested object built by its own toJSONObject, so its null
        // fields are dropped there too.
        ExtCLUtils.addObjectToJson(object, "errorDetails", errorDetails);
        ExtCLUtils.addStringToJson(object, "gameSessionId", gameSessionId);
        ExtCLUtils.addObjectToJson(object, "trackingInfo", trackingInfo);
        return object;
    }
}
