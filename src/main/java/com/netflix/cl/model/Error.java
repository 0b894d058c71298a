/*
 * A client-logging error: its code, the error that caused it (if any) and a message. Null fields
 * are left out of the JSON; a cause is written as its own error object.
 */
package com.netflix.cl.model;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class Error implements JsonSerializable {
    private final String code;
    private final Error cause;
    private final String message;

    public Error(String code, Error cause, String message) {
        this.code = code;
        this.cause = cause;
        this.message = message;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject object = new JSONObject();
        ExtCLUtils.addStringToJson(object, "code", code);
        ExtCLUtils.addObjectToJson(object, "cause", cause);
        ExtCLUtils.addStringToJson(object, "message", message);
        return object;
    }
}
