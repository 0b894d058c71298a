/*
 * What an error event says about the error: its code and message, whether it was fatal, a stack
 * trace and brief details. Null fields are left out of the JSON.
 */
package com.netflix.cl.model;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorDetails implements JsonSerializable {
    private final String code;
    private final String message;
    private final Boolean fatal;
    private final String stackTrace;
    private final String[] briefDetails;

    public ErrorDetails(String code, String message, Boolean fatal, String stackTrace, String[] briefDetails) {
        this.code = code;
        this.message = message;
        this.fatal = fatal;
        this.stackTrace = stackTrace;
        this.briefDetails = briefDetails;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject object = new JSONObject();
        ExtCLUtils.addStringToJson(object, "code", code);
        ExtCLUtils.addStringToJson(object, "message", message);
        ExtCLUtils.addObjectToJson(object, "fatal", fatal);
        ExtCLUtils.addStringToJson(object, "stackTrace", stackTrace);
        ExtCLUtils.addObjectToJson(object, "briefDetails", briefDetails);
        return object;
    }
}
