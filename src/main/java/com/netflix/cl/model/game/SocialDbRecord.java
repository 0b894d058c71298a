/*
 * One player of the local social store as social events carry it: the signed-in profile's ucid,
 * the other player's ucid, their relationship and their presence.
 */
package com.netflix.cl.model.game;

import com.netflix.cl.model.JsonSerializable;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class SocialDbRecord implements JsonSerializable {
    private final String profileUcid;
    private final String ucid;
    private final String relationship;
    private final String presence;

    public SocialDbRecord(String profileUcid, String ucid, String relationship, String presence) {
        this.profileUcid = profileUcid;
        this.ucid = ucid;
        this.relationship = relationship;
        this.presence = presence;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject object = new JSONObject();
        ExtCLUtils.addStringToJson(object, "profileUcid", profileUcid);
        ExtCLUtils.addStringToJson(object, "ucid", ucid);
        ExtCLUtils.addStringToJson(object, "relationship", relationship);
        ExtCLUtils.addStringToJson(object, "presence", presence);
        return object;
    }
}
