package com.netflix.nfgsdk.internal;

import android.content.Context;

import com.google.gson.Gson;
import com.netflix.mediaclient.ui.api.SdkUiApi;

/**
 * providing shared representation of runtime context that is needed for shared client components
 */
public interface PlatformClientContext {

    /**
     * User's application context
     *
     * @return platform Context
     */
    Context getContext();

    /**
     * User's application package name
     *
     * @return platform package name
     */
    String getPackageName();

    /**
     * GSON instance to use
     *
     * @return GSON instance to use
     */
    Gson getGson();

    /**
     * @return stored status value, or null if none was set
     */
    Integer getStatus();

    /**
     * Returns the SDK UI implementation
     *
     * @return returns sdkUi
     */
    SdkUiApi getSdkUiApi();

    /**
     * unique long session id
     *
     * @return unique long session id
     */
    long getSessionId();

    /**
     * @return the time this context was created, in milliseconds since the epoch
     */
    long getStartTimeMs();

    /**
     * @return the sub-game id the requests name: the stored status value, or null if none was set
     */
    default Integer getSubGameId() {
        return getStatus();
    }

}
