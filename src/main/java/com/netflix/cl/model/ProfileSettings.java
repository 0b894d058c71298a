/*
 * The profile settings an EditProfile session changes; a setting left null is not part of the edit.
 */
package com.netflix.cl.model;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one edit's profile settings and writes each non-null one under its own key, strings and
 * flags alike, so the JSON lists only the settings the edit touches.
 */
public class ProfileSettings implements JsonSerializable {
    private final String profileName;
    private final String avatarKey;
    private final String publicHandle;
    private final String language;
    private final String maturityLevel;
    /**
     * The flags are boxed so each can be null, which keeps it out of the edit instead of logging
     * false.
     */
    private final Boolean isKids;
    private final Boolean autoplay;
    private final Boolean pinLocked;

    /**
     * Values are stored as given, with no checks, and never change afterwards.
     */
    public ProfileSettings(String profileName, String avatarKey, String publicHandle, String language,
                           String maturityLevel, Boolean isKids, Boolean autoplay, Boolean pinLocked) {
        this.profileName = profileName;
        this.avatarKey = avatarKey;
        this.publicHandle = publicHandle;
        this.language = language;
        this.maturityLevel = maturityLevel;
        this.isKids = isKids;
        this.autoplay = autoplay;
        this.pinLocked = pinLocked;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject object = new JSONObject();
        // Strings go through addStringToJson and the flags through addObjectToJson; with only
        // isKids set to true, the object comes out as {"isKids":true}.
        ExtCLUtils.addStringToJson(object, "profileName", profileName);
        ExtCLUtils.addStringToJson(object, "avatarKey", avatarKey);
        ExtCLUtils.addStringToJson(object, "publicHandle", publicHandle);
        ExtCLUtils.addStringToJson(object, "language", language);
        ExtCLUtils.addStringToJson(object, "maturityLevel", maturityLevel);
        ExtCLUtils.addObjectToJson(object, "isKids", isKids);
        ExtCLUtils.addObjectToJson(object, "autoplay", autoplay);
        ExtCLUtils.addObjectToJson(object, "pinLocked", pinLocked);
        return object;
    }
}
