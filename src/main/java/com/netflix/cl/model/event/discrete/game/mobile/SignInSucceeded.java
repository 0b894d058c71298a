/*
 * A discrete event marking that the user signed in, with how (password, OAuth2, SSO).
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.mobile.AuthType;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The event carries only how the user signed in; every other field comes from the superclass.
 */
public class SignInSucceeded extends DiscreteEvent {
    private final AuthType authType;

    public SignInSucceeded(AuthType authType) {
        super();
        addContextType("game.mobile.SignInSucceeded");
        this.authType = authType;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject object = super.toJSONObject();
        // authType is written by name(), so the JSON holds the AuthType constant's name. A null
        // authType passes null instead, because calling name() on it would throw.
        ExtCLUtils.addStringToJson(object, "authType", authType == null ? null : authType.name());
        return object;
    }
}
