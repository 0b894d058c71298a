/*
 * A discrete event telling that a game's metadata was shared to a target, with its tracking info.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs a share of game metadata; its type array is
 * ["DiscreteEvent","game.CrossPlatformSharedMetadata"], and its JSON is the base type and time
 * plus target and trackingInfo.
 */
public class CrossPlatformSharedMetadata extends DiscreteEvent {
    private final String target;
    private final TrackingInfo trackingInfo;

    public CrossPlatformSharedMetadata(String target, TrackingInfo trackingInfo) {
        super();
        addContextType("game.CrossPlatformSharedMetadata");
        this.target = target;
        this.trackingInfo = trackingInfo;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject object = super.toJSONObject();
        // target is a plain string the caller chooses; it and trackingInfo are each omitted when
        // null.
        ExtCLUtils.addStringToJson(object, "target", target);
        ExtCLUtils.addObjectToJson(object, "trackingInfo", trackingInfo);
        return object;
    }
}
