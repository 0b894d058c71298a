/*
 * One row of the local cloud-save table in a SummarizeCloudSaveDB event: the slot id, its stored
 * content size, its status, the remote timestamp, the last snapshot (version) and the request uuid.
 */
package com.netflix.cl.model.game;

import com.netflix.cl.model.JsonSerializable;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class CloudSaveDbRecord implements JsonSerializable {
    private final String slotId;
    private final Double size;
    private final SlotStatus status;
    private final String remoteTimestamp;
    private final String lastSnapshotId;
    private final String requestUuid;

    public CloudSaveDbRecord(String slotId, Double size, SlotStatus status, String remoteTimestamp, String lastSnapshotId, String requestUuid) {
        this.slotId = slotId;
        this.size = size;
        this.status = status;
        this.remoteTimestamp = remoteTimestamp;
        this.lastSnapshotId = lastSnapshotId;
        this.requestUuid = requestUuid;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject object = new JSONObject();
        ExtCLUtils.addStringToJson(object, "slotId", slotId);
        ExtCLUtils.addObjectToJson(object, "size", size);
        ExtCLUtils.addObjectToJson(object, "status", status);
        ExtCLUtils.addStringToJson(object, "remoteTimestamp", remoteTimestamp);
        ExtCLUtils.addStringToJson(object, "lastSnapshotId", lastSnapshotId);
        ExtCLUtils.addStringToJson(object, "requestUuid", requestUuid);
        return object;
    }
}
