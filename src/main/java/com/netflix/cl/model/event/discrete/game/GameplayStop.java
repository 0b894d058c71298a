/*
 * A discrete event marking the stop of gameplay, with the total playing time in milliseconds so
 * far in the game play session.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs gameplay stopping; toJSONObject adds duration, gameSessionId and trackingInfo to the base
 * type and time, with ["DiscreteEvent","game.GameplayStop"] as the type array.
 */
public class GameplayStop extends DiscreteEvent {
    /**
     * duration is boxed, so a null leaves it out of the JSON while 0 is written; it holds the
     * total playing time, not the length of the last stretch.
     */
    private final Long duration;
    private final String gameSessionId;
    private final TrackingInfo trackingInfo;

    public GameplayStop(Long duration, String gameSessionId, TrackingInfo trackingInfo) {
        super();
        addContextType("game.GameplayStop");
        this.duration = duration;
        this.gameSessionId = gameSessionId;
        this.trackingInfo = trackingInfo;
    }

    /**
     * Only the session id is exposed; duration and tracking info appear only in the JSON.
     */
    public String getGameSessionId() {
        return gameSessionId;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject object = super.toJSONObject();
        ExtCLUtils.addObjectToJson(object, "duration", duration);
        ExtCLUtils.addStringToJson(object, "gameSessionId", gameSessionId);
        ExtCLUtils.addObjectToJson(object, "trackingInfo", trackingInfo);
        return object;
    }
}
