/*
 * Logging context holding the A/B test allocations, a JSON map from test id to cell.
 */
package com.netflix.cl.model.context;

import com.netflix.cl.model.JsonSerializable;

import org.json.JSONException;
import org.json.JSONObject;

public class TestAllocations implements JsonSerializable {
    private final JSONObject allocations;

    public TestAllocations(JSONObject allocations) {
        this.allocations = allocations;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("type", "TestAllocations");
        object.put("allocations", allocations);
        return object;
    }
}
