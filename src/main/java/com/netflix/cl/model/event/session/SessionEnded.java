/*
 * The end of a started Session; its JSON names the session by id. Subclasses carry how it ended
 * (a result, a rejection, a failure).
 */
package com.netflix.cl.model.event.session;

import com.netflix.cl.model.event.Event;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionEnded extends Event {
    private final Session session;

    public SessionEnded(Session session) {
        addContextType("SessionEnded");
        this.session = session;
    }

    public Session getSession() {
        return session;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject object = super.toJSONObject();
        if (session.getId() != null) {
            object.put("sessionId", session.getId());
        }
        return object;
    }
}
