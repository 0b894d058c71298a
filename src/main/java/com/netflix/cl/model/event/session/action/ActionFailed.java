/*
 * Ends an action session as failed, with the reason (an error code or message) when there is one.
 */
package com.netflix.cl.model.event.session.action;

import com.netflix.cl.model.event.session.Session;
import com.netflix.cl.model.event.session.SessionEnded;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ActionFailed extends SessionEnded {
    private final String reason;

    public ActionFailed(Session session, String reason) {
        super(session);
        addContextType("action.ActionFailed");
        this.reason = reason;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject object = super.toJSONObject();
        ExtCLUtils.addStringToJson(object, "reason", reason);
        return object;
    }
}
