/*
 * A discrete event telling that a social action was chosen for a player: the game play session, the\nplayer's record, the view and its parent, the command and optional tracking info.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.CommandValue;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.SocialDbRecord;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Records which social action was picked: the constructor stores six values and registers the
 * context type, and toJSONObject later writes each one onto the base event's JSON under a key
 * spelled like the field. No value is checked or derived, so the JSON carries exactly what was
 * passed in.
 */
public class SocialActionSelected extends DiscreteEvent {
    private final String gameSessionId;
    private final SocialDbRecord socialDbRecord;
    private final AppView view;
    private final AppView parentView;
    private final CommandValue command;
    private final TrackingInfo trackingInfo;

    /**
     * view and parentView share the AppView type, so passing them in the wrong order compiles and
     * logs each under the other's key.
     */
    public SocialActionSelected(String gameSessionId, SocialDbRecord socialDbRecord, AppView view, AppView parentView, CommandValue command, TrackingInfo trackingInfo) {
        super();
        addContextType("game.SocialActionSelected");
        this.gameSessionId = gameSessionId;
        this.socialDbRecord = socialDbRecord;
        this.view = view;
        this.parentView = parentView;
        this.command = command;
        this.trackingInfo = trackingInfo;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        // Builds on the JSON from DiscreteEvent rather than a fresh object, so the base fields
        // travel with these; the key strings below are literals and do not follow a field rename.
        JSONObject object = super.toJSONObject();
        ExtCLUtils.addStringToJson(object, "gameSessionId", gameSessionId);
        ExtCLUtils.addObjectToJson(object, "socialDbRecord", socialDbRecord);
        ExtCLUtils.addObjectToJson(object, "view", view);
        ExtCLUtils.addObjectToJson(object, "parentView", parentView);
        ExtCLUtils.addObjectToJson(object, "command", command);
        ExtCLUtils.addObjectToJson(object, "trackingInfo", trackingInfo);
        return object;
    }
}
