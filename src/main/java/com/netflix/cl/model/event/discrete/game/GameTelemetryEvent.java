/*
 * A discrete event whose type is a name the sender chooses (a game's event name or a telemetry
 * type), carrying the details as they were given.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GameTelemetryEvent extends DiscreteEvent {
    private final String details;

    public GameTelemetryEvent(String eventTypeName, String details) {
        super();
        addContextType(eventTypeName);
        this.details = details;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject object = super.toJSONObject();
        ExtCLUtils.addStringToJson(object, "details", details);
        return object;
    }
}
