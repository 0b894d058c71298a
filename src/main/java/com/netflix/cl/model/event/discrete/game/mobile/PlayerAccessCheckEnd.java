/*
 * A discrete event: a player access check ended, with whether the player has access, the account's
 * membership, whether it has profiles to manage, and the check's result and duration.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.util.ExtCLUtils;
import com.netflix.games.player.access.MembershipStatus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every field is final and boxed, so any of them may be null, and none is unboxed or checked here.
 */
public class PlayerAccessCheckEnd extends DiscreteEvent {
    private final Boolean hasAccess;
    private final MembershipStatus membership;
    private final Boolean hasManageablePlayerProfiles;
    /**
     * The caller supplies the attempt count; nothing in this class increments or validates it.
     */
    private final Long attempt;
    private final String resultCode;
    private final String result;
    private final Long durationMs;
    private final String titleId;
    private final String gameSessionId;
    private final TrackingInfo trackingInfo;

    public PlayerAccessCheckEnd(Boolean hasAccess, MembershipStatus membership, Boolean hasManageablePlayerProfiles, Long attempt, String resultCode, String result, Long durationMs, String titleId, String gameSessionId, TrackingInfo trackingInfo) {
        super();
        // This is added after super(), so it comes after the context types the superclass
        // constructors add.
        addContextType("game.mobile.PlayerAccessCheckEnd");
        this.hasAccess = hasAccess;
        this.membership = membership;
        this.hasManageablePlayerProfiles = hasManageablePlayerProfiles;
        this.attempt = attempt;
        this.resultCode = resultCode;
        this.result = result;
        this.durationMs = durationMs;
        this.titleId = titleId;
        this.gameSessionId = gameSessionId;
        this.trackingInfo = trackingInfo;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        // The method builds on the superclass's JSON and adds the fields below to it in the order
        // shown.
        JSONObject object = super.toJSONObject();
        // Booleans and Longs are passed to addObjectToJson as objects, not as strings.
        ExtCLUtils.addObjectToJson(object, "hasAccess", hasAccess);
        // The enum is written by name(), so a constant named X is sent as the string "X". A null
        // membership passes null instead, because calling name() on it would throw
        // NullPointerException.
        ExtCLUtils.addStringToJson(object, "membership", membership == null ? null : membership.name());
        ExtCLUtils.addObjectToJson(object, "hasManageablePlayerProfiles", hasManageablePlayerProfiles);
        ExtCLUtils.addObjectToJson(object, "attempt", attempt);
        ExtCLUtils.addStringToJson(object, "resultCode", resultCode);
        ExtCLUtils.addStringToJson(object, "result", result);
        ExtCLUtils.addObjectToJson(object, "durationMs", durationMs);
        ExtCLUtils.addStringToJson(object, "titleId", titleId);
        ExtCLUtils.addStringToJson(object, "gameSessionId", gameSessionId);
        ExtCLUtils.addObjectToJson(object, "trackingInfo", trackingInfo);
        return object;
    }
}
