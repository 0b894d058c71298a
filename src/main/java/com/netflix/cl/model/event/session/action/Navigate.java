/*
 * A navigate action as a session: the view acted on inside its parent view and the command, with\noptional tracking info.
 */
package com.netflix.cl.model.event.session.action;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.CommandValue;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.session.Session;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A Session for a navigate action. Like EditProfile, it records a view within a parentView plus a
 * command, but it has no profile or settings.
 */
public class Navigate extends Session {
    private final AppView view;
    private final AppView parentView;
    private final CommandValue command;
    private final TrackingInfo trackingInfo;

    public Navigate(AppView view, AppView parentView, CommandValue command, TrackingInfo trackingInfo) {
        super();
        // This comes after the "Session" type that Session's constructor adds.
        addContextType("action.Navigate");
        this.view = view;
        this.parentView = parentView;
        this.command = command;
        this.trackingInfo = trackingInfo;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        // sessionId appears in the JSON only once setId has given this session an id.
        JSONObject object = super.toJSONObject();
        // All four fields go through addObjectToJson, and null values are passed to the helper
        // without a check.
        ExtCLUtils.addObjectToJson(object, "view", view);
        ExtCLUtils.addObjectToJson(object, "parentView", parentView);
        ExtCLUtils.addObjectToJson(object, "command", command);
        ExtCLUtils.addObjectToJson(object, "trackingInfo", trackingInfo);
        return object;
    }
}
