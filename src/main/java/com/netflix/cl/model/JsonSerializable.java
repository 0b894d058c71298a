/*
 * Anything the client-logging events can write into their JSON: events, tracking info, contexts
 * and detail objects.
 */
package com.netflix.cl.model;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonSerializable {
    JSONObject toJSONObject() throws JSONException;
}
