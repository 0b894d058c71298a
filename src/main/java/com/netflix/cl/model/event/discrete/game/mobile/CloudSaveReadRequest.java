/*
 * A discrete event for one cloud-save read: logged with status sent as it goes out and with
 * status received, carrying the error code and name, when its reply comes back. Sizes are the
 * encoded text length and the raw byte count.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.CloudSaveReadType;
import com.netflix.cl.model.game.CloudSaveRequestStatus;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Records one cloud-save read request: the constructor stores twelve values and registers the
 * context type, and toJSONObject writes them onto the base event's JSON, strings with
 * addStringToJson and the sizes, status and type with addObjectToJson. It matches
 * CloudSaveWriteRequest field for field except for the class of the type field and the context
 * string.
 */
public class CloudSaveReadRequest extends DiscreteEvent {
    private final String errorMessage;
    private final String session;
    /**
     * encodedSize and rawSize are both boxed Double, so either may be null and they can be swapped
     * at the call site without a compile error; nothing here relates one to the other.
     */
    private final Double encodedSize;
    private final String errorCode;
    private final String rawViewerId;
    private final Double rawSize;
    private final String errorName;
    private final CloudSaveRequestStatus status;
    private final CloudSaveReadType type;
    private final String slotId;
    private final String gameSessionId;
    private final TrackingInfo trackingInfo;

    /**
     * Seven String parameters, including errorCode, errorName and errorMessage, are interleaved
     * with the sizes, so a misplaced string compiles and is logged under the wrong key.
     */
    public CloudSaveReadRequest(String errorMessage, String session, Double encodedSize, String errorCode, String rawViewerId, Double rawSize, String errorName, CloudSaveRequestStatus status, CloudSaveReadType type, String slotId, String gameSessionId, TrackingInfo trackingInfo) {
        super();
        addContextType("game.mobile.CloudSaveReadRequest");
        this.errorMessage = errorMessage;
        this.session = session;
        this.encodedSize = encodedSize;
        this.errorCode = errorCode;
        this.rawViewerId = rawViewerId;
        this.rawSize = rawSize;
        this.errorName = errorName;
        this.status = status;
        this.type = type;
        this.slotId = slotId;
        this.gameSessionId = gameSessionId;
        this.trackingInfo = trackingInfo;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        // Keys are added in the constructor's parameter order on top of the base event's JSON.
        JSONObject object = super.toJSONObject();
        ExtCLUtils.addStringToJson(object, "errorMessage", errorMessage);
        ExtCLUtils.addStringToJson(object, "session", session);
        ExtCLUtils.addObjectToJson(object, "encodedSize", encodedSize);
        ExtCLUtils.addStringToJson(object, "errorCode", errorCode);
        ExtCLUtils.addStringToJson(object, "rawViewerId", rawViewerId);
        ExtCLUtils.addObjectToJson(object, "rawSize", rawSize);
        ExtCLUtils.addStringToJson(object, "errorName", errorName);
        ExtCLUtils.addObjectToJson(object, "status", status);
        ExtCLUtils.addObjectToJson(object, "type", type);
        ExtCLUtils.addStringToJson(object, "slotId", slotId);
        ExtCLUtils.addStringToJson(object, "gameSessionId", gameSessionId);
        ExtCLUtils.addObjectToJson(object, "trackingInfo", trackingInfo);
        return object;
    }
}
