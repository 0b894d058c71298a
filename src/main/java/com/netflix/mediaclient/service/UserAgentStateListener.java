/*
 * Callback for a changed Status and for a replaced UserAgent.
 */
package com.netflix.mediaclient.service;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.user.UserAgent;

public interface UserAgentStateListener {
    void onStatusChanged(Status status);

    void onUserAgentChanged(UserAgent userAgent);
}
