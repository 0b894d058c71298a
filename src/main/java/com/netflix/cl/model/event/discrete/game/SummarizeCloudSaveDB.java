/*
 * A discrete event summarizing the local cloud-save table, one record per row, with the game play
 * session id.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.CloudSaveDbRecord;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Summarizes the cloud-save table in one event: the constructor keeps the record array with the
 * session id and tracking info, and toJSONObject adds all three to the base event's JSON.
 */
public class SummarizeCloudSaveDB extends DiscreteEvent {
    /**
     * The caller's array itself is kept, not a copy, so edits to it after construction reach later
     * toJSONObject calls; a null or empty array is stored as given.
     */
    private final CloudSaveDbRecord[] records;
    private final String gameSessionId;
    private final TrackingInfo trackingInfo;

    public SummarizeCloudSaveDB(CloudSaveDbRecord[] records, String gameSessionId, TrackingInfo trackingInfo) {
        super();
        addContextType("game.SummarizeCloudSaveDB");
        this.records = records;
        this.gameSessionId = gameSessionId;
        this.trackingInfo = trackingInfo;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject object = super.toJSONObject();
        ExtCLUtils.addObjectToJson(object, "records", records);
        ExtCLUtils.addStringToJson(object, "gameSessionId", gameSessionId);
        ExtCLUtils.addObjectToJson(object, "trackingInfo", trackingInfo);
        return object;
    }
}
