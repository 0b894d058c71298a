/*
 * A change to a profile's settings as a session: the control that submitted it, the profile, the
 * view it was made in, the settings changed, and optional command and tracking info.
 */
package com.netflix.cl.model.event.session.action;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.CommandValue;
import com.netflix.cl.model.ProfileSettings;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.session.Session;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A Session that describes a change to profile settings. It carries the profile's guid, two views,
 * the settings, a command and tracking info, and its JSON gains sessionId once setId has been
 * called.
 */
public class EditProfile extends Session {
    private final AppView view;
    private final String profileGuid;
    private final AppView parentView;
    private final ProfileSettings settings;
    private final CommandValue command;
    private final TrackingInfo trackingInfo;

    public EditProfile(AppView view, String profileGuid, AppView parentView, ProfileSettings settings,
                       CommandValue command, TrackingInfo trackingInfo) {
        super();
        // This comes after the "Session" type that Session's constructor adds, giving Session and
        // then action.EditProfile.
        addContextType("action.EditProfile");
        this.view = view;
        this.profileGuid = profileGuid;
        this.parentView = parentView;
        this.settings = settings;
        this.command = command;
        this.trackingInfo = trackingInfo;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        // Session's JSON comes first, so sessionId is present only if an id has been set.
        JSONObject object = super.toJSONObject();
        ExtCLUtils.addObjectToJson(object, "view", view);
        // profileGuid is the only string field and goes through addStringToJson; the views,
        // settings, command and tracking info go in as objects.
        ExtCLUtils.addStringToJson(object, "profileGuid", profileGuid);
        ExtCLUtils.addObjectToJson(object, "parentView", parentView);
        ExtCLUtils.addObjectToJson(object, "settings", settings);
        ExtCLUtils.addObjectToJson(object, "command", command);
        ExtCLUtils.addObjectToJson(object, "trackingInfo", trackingInfo);
        return object;
    }
}
