/*
 * A discrete event telling that a view was selected inside a parent view with a command, with\noptional tracking info.
 */
package com.netflix.cl.model.event.discrete;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.CommandValue;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs a selection: the type array comes out as ["DiscreteEvent","Selected"] because super() runs
 * before this constructor adds its own type, and the time is when the object was built, not when
 * it is logged.
 */
public class Selected extends DiscreteEvent {
    private final AppView view;
    private final AppView parentView;
    private final CommandValue command;
    private final TrackingInfo trackingInfo;

    public Selected(AppView view, AppView parentView, CommandValue command, TrackingInfo trackingInfo) {
        super();
        addContextType("Selected");
        this.view = view;
        this.parentView = parentView;
        this.command = command;
        this.trackingInfo = trackingInfo;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        // Fields go onto the base object that already carries type and time; a null parentView,
        // command or trackingInfo is left out rather than written as null.
        JSONObject object = super.toJSONObject();
        ExtCLUtils.addObjectToJson(object, "view", view);
        ExtCLUtils.addObjectToJson(object, "parentView", parentView);
        ExtCLUtils.addObjectToJson(object, "command", command);
        ExtCLUtils.addObjectToJson(object, "trackingInfo", trackingInfo);
        return object;
    }
}
