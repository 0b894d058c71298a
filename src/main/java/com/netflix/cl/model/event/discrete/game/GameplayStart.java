/*
 * A discrete event marking the start (or resumption) of gameplay in a game play session.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs gameplay starting or resuming; its JSON is the base type array
 * ["DiscreteEvent","game.GameplayStart"] and time, plus gameSessionId and trackingInfo.
 */
public class GameplayStart extends DiscreteEvent {
    private final String gameSessionId;
    private final TrackingInfo trackingInfo;

    public GameplayStart(String gameSessionId, TrackingInfo trackingInfo) {
        super();
        addContextType("game.GameplayStart");
        this.gameSessionId = gameSessionId;
        this.trackingInfo = trackingInfo;
    }

    /**
     * The session id is the only field readable from outside; the tracking info is reached only
     * through the JSON.
     */
    public String getGameSessionId() {
        return gameSessionId;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        // time comes from when this object was built, so building it early and logging it later
        // shifts the recorded start.
        JSONObject object = super.toJSONObject();
        ExtCLUtils.addStringToJson(object, "gameSessionId", gameSessionId);
        ExtCLUtils.addObjectToJson(object, "trackingInfo", trackingInfo);
        return object;
    }
}
