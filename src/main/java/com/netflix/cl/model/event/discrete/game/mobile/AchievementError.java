/*
 * A failed achievement action: the status name, the achievements, the error type and details. Null fields are left out of the JSON.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.ErrorDetails;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.AchievementActionType;
import com.netflix.cl.model.game.ErrorType;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Records a failed achievement action: the constructor stores twelve values, including the error
 * type and details, and registers the context type, and toJSONObject copies each of them onto the
 * JSON that DiscreteEvent builds. Values pass through unchanged, so any consistency between them
 * rests with the caller.
 */
public class AchievementError extends DiscreteEvent {
    private final AchievementActionType actionType;
    /**
     * durationMs, startTimeMs and endTimeMs are stored separately; nothing here derives one from
     * the others or checks that endTimeMs is not before startTimeMs.
     */
    private final Long durationMs;
    private final String result;
    private final String[] achievementIds;
    private final Long startTimeMs;
    private final Long endTimeMs;
    private final String sessionId;
    private final String profileGuid;
    private final ErrorType errorType;
    private final ErrorDetails errorDetails;
    private final String gameSessionId;
    private final TrackingInfo trackingInfo;

    /**
     * Four String and three Long parameters are spread through the list, so swapping two of the
     * same type, say sessionId and profileGuid, compiles and files each value under the other's
     * key.
     */
    public AchievementError(AchievementActionType actionType, Long durationMs, String result, String[] achievementIds, Long startTimeMs, Long endTimeMs, String sessionId, String profileGuid, ErrorType errorType, ErrorDetails errorDetails, String gameSessionId, TrackingInfo trackingInfo) {
        super();
        addContextType("game.mobile.AchievementError");
        this.actionType = actionType;
        this.durationMs = durationMs;
        this.result = result;
        // achievementIds is kept by reference; the caller's later edits to the array reach this
        // event.
        this.achievementIds = achievementIds;
        this.startTimeMs = startTimeMs;
        this.endTimeMs = endTimeMs;
        this.sessionId = sessionId;
        this.profileGuid = profileGuid;
        this.errorType = errorType;
        this.errorDetails = errorDetails;
        this.gameSessionId = gameSessionId;
        this.trackingInfo = trackingInfo;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        // If the base call or a helper throws JSONException, it propagates and no object is
        // returned.
        JSONObject object = super.toJSONObject();
        ExtCLUtils.addObjectToJson(object, "actionType", actionType);
        ExtCLUtils.addObjectToJson(object, "durationMs", durationMs);
        ExtCLUtils.addStringToJson(object, "result", result);
        ExtCLUtils.addObjectToJson(object, "achievementIds", achievementIds);
        ExtCLUtils.addObjectToJson(object, "startTimeMs", startTimeMs);
        ExtCLUtils.addObjectToJson(object, "endTimeMs", endTimeMs);
        ExtCLUtils.addStringToJson(object, "sessionId", sessionId);
        ExtCLUtils.addStringToJson(object, "profileGuid", profileGuid);
        ExtCLUtils.addObjectToJson(object, "errorType", errorType);
        ExtCLUtils.addObjectToJson(object, "errorDetails", errorDetails);
        ExtCLUtils.addStringToJson(object, "gameSessionId", gameSessionId);
        ExtCLUtils.addObjectToJson(object, "trackingInfo", trackingInfo);
        return object;
    }
}
