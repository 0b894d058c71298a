/*
 * A check of text the player typed, as a session: the field's view, the kind of input, the view
 * around it, the command and optional tracking info. It ends with the Logger's endSession(id) when
 * the input is accepted, or with a ValidateInputRejected carrying the reason.
 */
package com.netflix.cl.model.event.session.action;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.CommandValue;
import com.netflix.cl.model.InputKind;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.session.Session;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ValidateInput extends Session {
    private final AppView view;
    private final InputKind inputKind;
    private final AppView parentView;
    private final CommandValue command;
    private final TrackingInfo trackingInfo;

    public ValidateInput(AppView view, InputKind inputKind, AppView parentView, CommandValue command, TrackingInfo trackingInfo) {
        super();
        addContextType("action.ValidateInput");
        this.view = view;
        this.inputKind = inputKind;
        this.parentView = parentView;
        this.command = command;
        this.trackingInfo = trackingInfo;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject object = super.toJSONObject();
        ExtCLUtils.addObjectToJson(object, "view", view);
        ExtCLUtils.addObjectToJson(object, "inputKind", inputKind);
        ExtCLUtils.addObjectToJson(object, "parentView", parentView);
        ExtCLUtils.addObjectToJson(object, "command", command);
        ExtCLUtils.addObjectToJson(object, "trackingInfo", trackingInfo);
        return object;
    }
}
