/*
 * A discrete event telling that a player's row was shown: the game play session, the list and row\nit sits at, the player's record, the view, whether it was modal and optional tracking info.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.GamePlayerList;
import com.netflix.cl.model.game.SocialDbRecord;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs that a player row was shown inside a player list: the constructor stores seven values and
 * adds the context type, and toJSONObject writes them onto the base event's JSON with one key per
 * field.
 */
public class SocialPlayerRowPresented extends DiscreteEvent {
    private final String gameSessionId;
    private final GamePlayerList playerList;
    /**
     * Kept as a boxed Double rather than an int, so it can be null or fractional; nothing here
     * rounds it or checks its range.
     */
    private final Double row;
    private final SocialDbRecord socialDbRecord;
    private final AppView view;
    private final Boolean isModal;
    private final TrackingInfo trackingInfo;

    /**
     * All seven parameters have different types, so an argument put in the wrong slot fails to
     * compile instead of ending up under another key.
     */
    public SocialPlayerRowPresented(String gameSessionId, GamePlayerList playerList, Double row, SocialDbRecord socialDbRecord, AppView view, Boolean isModal, TrackingInfo trackingInfo) {
        super();
        addContextType("game.SocialPlayerRowPresented");
        this.gameSessionId = gameSessionId;
        this.playerList = playerList;
        this.row = row;
        this.socialDbRecord = socialDbRecord;
        this.view = view;
        this.isModal = isModal;
        this.trackingInfo = trackingInfo;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        // A JSONException from the base call or from either helper propagates to the caller, so no
        // partial object is returned.
        JSONObject object = super.toJSONObject();
        ExtCLUtils.addStringToJson(object, "gameSessionId", gameSessionId);
        ExtCLUtils.addObjectToJson(object, "playerList", playerList);
        ExtCLUtils.addObjectToJson(object, "row", row);
        ExtCLUtils.addObjectToJson(object, "socialDbRecord", socialDbRecord);
        ExtCLUtils.addObjectToJson(object, "view", view);
        ExtCLUtils.addObjectToJson(object, "isModal", isModal);
        ExtCLUtils.addObjectToJson(object, "trackingInfo", trackingInfo);
        return object;
    }
}
