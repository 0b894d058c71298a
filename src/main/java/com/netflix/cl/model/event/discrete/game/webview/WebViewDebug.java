/*
 * A discrete debugging event of a game web view: when it happened, the page's URL, the screen the
 * page showed, how long the page had been loaded, and optional tracking info.
 */
package com.netflix.cl.model.event.discrete.game.webview;

import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class WebViewDebug extends DiscreteEvent {
    private final Long timestamp;
    private final String url;
    private final String screen;
    private final Long loadedMs;
    private final TrackingInfo trackingInfo;

    public WebViewDebug(Long timestamp, String url, String screen, Long loadedMs, TrackingInfo trackingInfo) {
        super();
        addContextType("game.webview.WebViewDebug");
        this.timestamp = timestamp;
        this.url = url;
        this.screen = screen;
        this.loadedMs = loadedMs;
        this.trackingInfo = trackingInfo;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject object = super.toJSONObject();
        ExtCLUtils.addObjectToJson(object, "timestamp", timestamp);
        ExtCLUtils.addStringToJson(object, "url", url);
        ExtCLUtils.addStringToJson(object, "screen", screen);
        ExtCLUtils.addObjectToJson(object, "loadedMs", loadedMs);
        ExtCLUtils.addObjectToJson(object, "trackingInfo", trackingInfo);
        return object;
    }
}
