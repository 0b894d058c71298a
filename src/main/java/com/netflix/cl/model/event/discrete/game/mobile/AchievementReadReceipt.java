/*
 * Achievements marked as read, with the result name. Null fields are left out of the JSON.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.AchievementActionType;
import com.netflix.cl.model.game.AchievementMetadata;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Records achievements marked as read: the constructor stores nine values and adds the context
 * type, and toJSONObject writes each onto the base event's JSON. Its fields and argument order
 * equal AchievementEventEnd's without isOffline.
 */
public class AchievementReadReceipt extends DiscreteEvent {
    private final String profileGuid;
    /**
     * Stored unchecked, so null, zero or negative values reach the JSON as given.
     */
    private final Long durationMs;
    private final AchievementActionType actionType;
    private final String result;
    private final String sessionId;
    /**
     * Kept by reference: edits the caller makes to the array later are seen by toJSONObject.
     */
    private final String[] achievementIds;
    private final AchievementMetadata metadata;
    private final String gameSessionId;
    private final TrackingInfo trackingInfo;

    /**
     * result and sessionId are adjacent String parameters, so passing them in the wrong order
     * compiles; AchievementDelayedDelivery takes the same pair the other way round.
     */
    public AchievementReadReceipt(String profileGuid, Long durationMs, AchievementActionType actionType, String result, String sessionId, String[] achievementIds, AchievementMetadata metadata, String gameSessionId, TrackingInfo trackingInfo) {
        super();
        addContextType("game.mobile.AchievementReadReceipt");
        this.profileGuid = profileGuid;
        this.durationMs = durationMs;
        this.actionType = actionType;
        this.result = result;
        this.sessionId = sessionId;
        this.achievementIds = achievementIds;
        this.metadata = metadata;
        this.gameSessionId = gameSessionId;
        this.trackingInfo = trackingInfo;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        // A JSONException from the base call or any helper ends the method without a result.
        JSONObject object = super.toJSONObject();
        ExtCLUtils.addStringToJson(object, "profileGuid", profileGuid);
        ExtCLUtils.addObjectToJson(object, "durationMs", durationMs);
        ExtCLUtils.addObjectToJson(object, "actionType", actionType);
        ExtCLUtils.addStringToJson(object, "result", result);
        ExtCLUtils.addStringToJson(object, "sessionId", sessionId);
        ExtCLUtils.addObjectToJson(object, "achievementIds", achievementIds);
        ExtCLUtils.addObjectToJson(object, "metadata", metadata);
        ExtCLUtils.addStringToJson(object, "gameSessionId", gameSessionId);
        ExtCLUtils.addObjectToJson(object, "trackingInfo", trackingInfo);
        return object;
    }
}
