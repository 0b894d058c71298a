/*
 * What a share produced: the result code the share target reported and, when there is one, the
 * URL of the shared data.
 */
package com.netflix.cl.model;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareInfo implements JsonSerializable {
    private final String resultCode;
    private final String dataUrl;

    public ShareInfo(String resultCode, String dataUrl) {
        this.resultCode = resultCode;
        this.dataUrl = dataUrl;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject object = new JSONObject();
        ExtCLUtils.addStringToJson(object, "resultCode", resultCode);
        ExtCLUtils.addStringToJson(object, "dataUrl", dataUrl);
        return object;
    }
}
