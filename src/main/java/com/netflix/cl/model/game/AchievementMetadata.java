/*
 * What achievement events say about the achievements they concern: their ids, names and types.
 * Null fields are left out of the JSON.
 */
package com.netflix.cl.model.game;

import com.netflix.cl.model.JsonSerializable;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AchievementMetadata implements JsonSerializable {
    private final String[] ids;
    private final String[] names;
    private final String[] types;

    public AchievementMetadata(String[] ids, String[] names, String[] types) {
        this.ids = ids;
        this.names = names;
        this.types = types;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject object = new JSONObject();
        ExtCLUtils.addObjectToJson(object, "ids", ids);
        ExtCLUtils.addObjectToJson(object, "names", names);
        ExtCLUtils.addObjectToJson(object, "types", types);
        return object;
    }
}
