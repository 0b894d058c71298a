/*
 * Common base of the client-logging events. Each class in an event's hierarchy adds its context
 * type in its constructor, so the types accumulate from the base to the concrete class;
 * toJSONObject writes them with the event's creation time, and subclasses add their own fields to
 * the same object.
 */
package com.netflix.cl.model.event;

import com.netflix.cl.model.JsonSerializable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class Event implements JsonSerializable {
    private final List<String> contextTypes = new ArrayList<>();
    private final long time = System.currentTimeMillis();

    protected void addContextType(String type) {
        contextTypes.add(type);
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("type", new JSONArray(contextTypes));
        object.put("time", time);
        return object;
    }
}
