/*
 * An event that spans time: the Logger gives it an id when it starts, and a SessionEnded naming
 * it closes it. The id is written into the JSON once assigned.
 */
package com.netflix.cl.model.event.session;

import com.netflix.cl.model.event.Event;

import org.json.JSONException;
import org.json.JSONObject;

public class Session extends Event {
    private Long id;

    public Session() {
        addContextType("Session");
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject object = super.toJSONObject();
        if (id != null) {
            object.put("sessionId", id);
        }
        return object;
    }
}
