/*
 * A share action as a session: the view it starts from, the view it goes to and the command, with
 * optional tracking info. ShareEnded or ActionFailed closes it.
 */
package com.netflix.cl.model.event.session.action;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.CommandValue;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.session.Session;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class Share extends Session {
    private final AppView source;
    private final AppView destination;
    private final CommandValue command;
    private final TrackingInfo trackingInfo;

    public Share(AppView source, AppView destination, CommandValue command, TrackingInfo trackingInfo) {
        super();
        addContextType("action.Share");
        this.source = source;
        this.destination = destination;
        this.command = command;
        this.trackingInfo = trackingInfo;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject object = super.toJSONObject();
        ExtCLUtils.addObjectToJson(object, "source", source);
        ExtCLUtils.addObjectToJson(object, "destination", destination);
        ExtCLUtils.addObjectToJson(object, "command", command);
        ExtCLUtils.addObjectToJson(object, "trackingInfo", trackingInfo);
        return object;
    }
}
