/*
 * A session spanning the time a view is the current navigation level, with optional tracking info.
 */
package com.netflix.cl.model.event.session;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * As a Session, this gains a sessionId in its JSON once setId has given it an id.
 */
public class NavigationLevel extends Session {
    private final AppView view;
    private final TrackingInfo trackingInfo;

    public NavigationLevel(AppView view, TrackingInfo trackingInfo) {
        super();
        // Session's constructor has already added "Session", so the context types read Session and
        // then NavigationLevel, after any that Event adds.
        addContextType("NavigationLevel");
        this.view = view;
        this.trackingInfo = trackingInfo;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        // The superclass's JSON includes sessionId only when an id is set; view and trackingInfo
        // are added after it.
        JSONObject object = super.toJSONObject();
        ExtCLUtils.addObjectToJson(object, "view", view);
        ExtCLUtils.addObjectToJson(object, "trackingInfo", trackingInfo);
        return object;
    }
}
