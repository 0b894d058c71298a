/*
 * The start of an achievement action (unlock, list, panel): its session id and the achievements it concerns. Null fields are left out of the JSON.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.AchievementActionType;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Marks the start of an achievement action: the constructor stores six values and adds the context
 * type, and toJSONObject writes them onto the JSON from DiscreteEvent.
 */
public class AchievementEventStart extends DiscreteEvent {
    private final String sessionId;
    /**
     * The caller's array is stored by reference; a null or empty array is kept as given.
     */
    private final String[] achievementIds;
    private final AchievementActionType actionType;
    private final String profileGuid;
    private final String gameSessionId;
    private final TrackingInfo trackingInfo;

    /**
     * sessionId comes first here, while the end and read-receipt events take it after result;
     * sessionId, profileGuid and gameSessionId are all String, so a swap among them compiles.
     */
    public AchievementEventStart(String sessionId, String[] achievementIds, AchievementActionType actionType, String profileGuid, String gameSessionId, TrackingInfo trackingInfo) {
        super();
        addContextType("game.mobile.AchievementEventStart");
        this.sessionId = sessionId;
        this.achievementIds = achievementIds;
        this.actionType = actionType;
        this.profileGuid = profileGuid;
        this.gameSessionId = gameSessionId;
        this.trackingInfo = trackingInfo;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        // Each key is the field name written as a literal, so the JSON keys change only when these
        // strings change.
        JSONObject object = super.toJSONObject();
        ExtCLUtils.addStringToJson(object, "sessionId", sessionId);
        ExtCLUtils.addObjectToJson(object, "achievementIds", achievementIds);
        ExtCLUtils.addObjectToJson(object, "actionType", actionType);
        ExtCLUtils.addStringToJson(object, "profileGuid", profileGuid);
        ExtCLUtils.addStringToJson(object, "gameSessionId", gameSessionId);
        ExtCLUtils.addObjectToJson(object, "trackingInfo", trackingInfo);
        return object;
    }
}
