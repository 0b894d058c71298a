/*
 * A discrete event: an auto-generated handle was shown to the player.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The event carries a single handle, unlike the servedHandles array that SavePlayerHandleEnd
 * carries.
 */
public class ServePlayerAutoGenHandle extends DiscreteEvent {
    private final String handle;
    private final String gameSessionId;
    private final TrackingInfo trackingInfo;

    public ServePlayerAutoGenHandle(String handle, String gameSessionId, TrackingInfo trackingInfo) {
        super();
        // This is added after super(), so it comes after the superclass's context types.
        addContextType("game.mobile.ServePlayerAutoGenHandle");
        this.handle = handle;
        this.gameSessionId = gameSessionId;
        this.trackingInfo = trackingInfo;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        // The method starts from the superclass's JSON and adds the handle as a string, along with
        // the session and tracking info.
        JSONObject object = super.toJSONObject();
        ExtCLUtils.addStringToJson(object, "handle", handle);
        ExtCLUtils.addStringToJson(object, "gameSessionId", gameSessionId);
        ExtCLUtils.addObjectToJson(object, "trackingInfo", trackingInfo);
        return object;
    }
}
