/*
 * A discrete event marking that the user signed out, with the reason of the logout.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SignedOut extends DiscreteEvent {
    private final String reason;

    public SignedOut(String reason) {
        super();
        addContextType("game.mobile.SignedOut");
        this.reason = reason;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject object = super.toJSONObject();
        ExtCLUtils.addStringToJson(object, "reason", reason);
        return object;
    }
}
