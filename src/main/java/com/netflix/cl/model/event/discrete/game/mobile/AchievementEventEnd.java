/*
 * The end of an achievement action: profile, duration, result name, whether offline, the achievements and their metadata. Null fields are left out of the JSON.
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
 * Records the outcome of an achievement action: the constructor stores ten values and adds the
 * context type, and toJSONObject puts them on top of the base event's JSON, one key per field.
 */
public class AchievementEventEnd extends DiscreteEvent {
    private final String profileGuid;
    private final Long durationMs;
    private final AchievementActionType actionType;
    private final String result;
    private final String sessionId;
    /**
     * A boxed Boolean, so it may be null as well as true or false; the value is passed to
     * addObjectToJson as is.
     */
    private final Boolean isOffline;
    private final String[] achievementIds;
    private final AchievementMetadata metadata;
    private final String gameSessionId;
    private final TrackingInfo trackingInfo;

    /**
     * Argument order matches AchievementReadReceipt except for isOffline after sessionId;
     * profileGuid, result, sessionId and gameSessionId are all String, so a swap among them still
     * compiles.
     */
    public AchievementEventEnd(String profileGuid, Long durationMs, AchievementActionType actionType, String result, String sessionId, Boolean isOffline, String[] achievementIds, AchievementMetadata metadata, String gameSessionId, TrackingInfo trackingInfo) {
        super();
        addContextType("game.mobile.AchievementEventEnd");
        this.profileGuid = profileGuid;
        this.durationMs = durationMs;
        this.actionType = actionType;
        this.result = result;
        this.sessionId = sessionId;
        this.isOffline = isOffline;
        // Held by reference, not copied; a caller who changes the array afterwards changes what
        // this event serializes.
        this.achievementIds = achievementIds;
        this.metadata = metadata;
        this.gameSessionId = gameSessionId;
        this.trackingInfo = trackingInfo;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        // Starts from the base JSON so the event's common fields stay; the literal keys do not
        // follow a field rename.
        JSONObject object = super.toJSONObject();
        ExtCLUtils.addStringToJson(object, "profileGuid", profileGuid);
        ExtCLUtils.addObjectToJson(object, "durationMs", durationMs);
        ExtCLUtils.addObjectToJson(object, "actionType", actionType);
        ExtCLUtils.addStringToJson(object, "result", result);
        ExtCLUtils.addStringToJson(object, "sessionId", sessionId);
        ExtCLUtils.addObjectToJson(object, "isOffline", isOffline);
        ExtCLUtils.addObjectToJson(object, "achievementIds", achievementIds);
        ExtCLUtils.addObjectToJson(object, "metadata", metadata);
        ExtCLUtils.addStringToJson(object, "gameSessionId", gameSessionId);
        ExtCLUtils.addObjectToJson(object, "trackingInfo", trackingInfo);
        return object;
    }
}
