/*
 * Ends a ValidateInput session with the input refused, and why (an error code or message).
 */
package com.netflix.cl.model.event.session;

import com.netflix.cl.model.event.session.action.ValidateInput;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ValidateInputRejected extends SessionEnded {
    private final String reason;

    public ValidateInputRejected(ValidateInput session, String reason) {
        super(session);
        addContextType("ValidateInputRejected");
        this.reason = reason;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject object = super.toJSONObject();
        ExtCLUtils.addStringToJson(object, "reason", reason);
        return object;
    }
}
