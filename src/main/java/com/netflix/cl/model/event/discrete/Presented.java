/*
 * A discrete event telling that a view was shown, whether as a modal, with optional tracking info.
 */
package com.netflix.cl.model.event.discrete;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs that a view was shown: the constructor adds its type after the one DiscreteEvent added, and
 * toJSONObject adds the view, the modal flag and the tracking info to the base object.
 */
public class Presented extends DiscreteEvent {
    private final AppView view;
    private final boolean isModal;
    private final TrackingInfo trackingInfo;

    public Presented(AppView view, boolean isModal, TrackingInfo trackingInfo) {
        super();
        addContextType("Presented");
        this.view = view;
        this.isModal = isModal;
        this.trackingInfo = trackingInfo;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject object = super.toJSONObject();
        ExtCLUtils.addObjectToJson(object, "view", view);
        // isModal is a primitive, so it is always written, false included, while a null view or
        // trackingInfo is left out.
        ExtCLUtils.addObjectToJson(object, "isModal", isModal);
        ExtCLUtils.addObjectToJson(object, "trackingInfo", trackingInfo);
        return object;
    }
}
