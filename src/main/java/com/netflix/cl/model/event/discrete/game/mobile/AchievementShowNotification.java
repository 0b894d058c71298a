/*
 * An achievement notification shown to the player, with who showed it. Null fields are left out of the JSON.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.AchievementActionType;
import com.netflix.cl.model.game.AchievementMetadata;
import com.netflix.cl.model.game.NotificationSource;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Records an achievement notification: the constructor stores seven values, among them the
 * notification source, and adds the context type, and toJSONObject copies each onto the JSON built
 * by DiscreteEvent.
 */
public class AchievementShowNotification extends DiscreteEvent {
    private final String sessionId;
    private final String[] achievementIds;
    private final AchievementActionType actionType;
    private final AchievementMetadata metadata;
    /**
     * Typed NotificationSource, so it is passed to addObjectToJson along with the other non-String
     * values; a null source is stored as given.
     */
    private final NotificationSource source;
    private final String gameSessionId;
    private final TrackingInfo trackingInfo;

    /**
     * Unlike the end and read-receipt events this one takes no profileGuid, result or durationMs;
     * sessionId and gameSessionId are both String, so swapping them compiles.
     */
    public AchievementShowNotification(String sessionId, String[] achievementIds, AchievementActionType actionType, AchievementMetadata metadata, NotificationSource source, String gameSessionId, TrackingInfo trackingInfo) {
        super();
        addContextType("game.mobile.AchievementShowNotification");
        this.sessionId = sessionId;
        this.achievementIds = achievementIds;
        this.actionType = actionType;
        this.metadata = metadata;
        this.source = source;
        this.gameSessionId = gameSessionId;
        this.trackingInfo = trackingInfo;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        // Base fields come from DiscreteEvent; the seven keys below are added to that same object.
        JSONObject object = super.toJSONObject();
        ExtCLUtils.addStringToJson(object, "sessionId", sessionId);
        ExtCLUtils.addObjectToJson(object, "achievementIds", achievementIds);
        ExtCLUtils.addObjectToJson(object, "actionType", actionType);
        ExtCLUtils.addObjectToJson(object, "metadata", metadata);
        ExtCLUtils.addObjectToJson(object, "source", source);
        ExtCLUtils.addStringToJson(object, "gameSessionId", gameSessionId);
        ExtCLUtils.addObjectToJson(object, "trackingInfo", trackingInfo);
        return object;
    }
}
