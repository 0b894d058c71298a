/*
 * Ends a Share session as done, with what the share produced.
 */
package com.netflix.cl.model.event.session;

import com.netflix.cl.model.ShareInfo;
import com.netflix.cl.model.event.session.action.Share;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The constructor takes a Share, so no other kind of Session can be ended with this class.
 */
public class ShareEnded extends SessionEnded {
    private final ShareInfo[] shareInfo;

    public ShareEnded(Share session, ShareInfo[] shareInfo) {
        // session must not be null, because SessionEnded.toJSONObject calls getId() on it.
        super(session);
        addContextType("ShareEnded");
        this.shareInfo = shareInfo;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject object = super.toJSONObject();
        // The ShareInfo array is stored as passed and written whole.
        ExtCLUtils.addObjectToJson(object, "shareInfo", shareInfo);
        return object;
    }
}
