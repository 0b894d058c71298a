/*
 * Helpers the events use to add their fields to JSON. A null value adds nothing; serializable
 * models become their JSON, enums their name and arrays a JSON array of their converted items.
 */
package com.netflix.cl.util;

import com.netflix.cl.model.JsonSerializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ExtCLUtils {
    private ExtCLUtils() {
    }

    public static void addStringToJson(JSONObject object, String key, String value) throws JSONException {
        if (value != null) {
            object.put(key, value);
        }
    }

    public static void addObjectToJson(JSONObject object, String key, Object value) throws JSONException {
        if (value != null) {
            object.put(key, toJson(value));
        }
    }

    private static Object toJson(Object value) throws JSONException {
        if (value instanceof JsonSerializable) {
            return ((JsonSerializable) value).toJSONObject();
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        if (value instanceof Object[]) {
            JSONArray array = new JSONArray();
            for (Object item : (Object[]) value) {
                array.put(item == null ? JSONObject.NULL : toJson(item));
            }
            return array;
        }
        return value;
    }
}
