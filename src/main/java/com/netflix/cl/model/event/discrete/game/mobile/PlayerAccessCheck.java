/*
 * A discrete event: a player access check of the game started.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An event that holds only identifiers: the title, the game session and the tracking info. Each is
 * kept as given and written under a key of the same name.
 */
public class PlayerAccessCheck extends DiscreteEvent {
    private final String titleId;
    private final String gameSessionId;
    private final TrackingInfo trackingInfo;

    public PlayerAccessCheck(String titleId, String gameSessionId, TrackingInfo trackingInfo) {
        super();
        // This is added after super(), so it comes after any context types the superclass
        // constructors add.
        addContextType("game.mobile.PlayerAccessCheck");
        this.titleId = titleId;
        this.gameSessionId = gameSessionId;
        this.trackingInfo = trackingInfo;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        // The method starts from the superclass's JSON, so these three keys are added beside its
        // fields.
        JSONObject object = super.toJSONObject();
        ExtCLUtils.addStringToJson(object, "titleId", titleId);
        ExtCLUtils.addStringToJson(object, "gameSessionId", gameSessionId);
        ExtCLUtils.addObjectToJson(object, "trackingInfo", trackingInfo);
        return object;
    }
}
