/*
 * Holds one process-wide PlatformClientContext. getInstance creates it lazily and returns the same
 * object on every later call. The session id, Gson and SdkUiImpl are fixed when it is built. The
 * listener and status can change and stay null until their setters run.
 */
package com.netflix.nfgsdk.internal;

import android.content.Context;

import com.google.gson.Gson;
import com.netflix.games.internal.Clock;
import com.netflix.games.internal.SessionIdGenerator;
import com.netflix.mediaclient.ui.api.SdkUiApi;
import com.netflix.mediaclient.ui.impl.SdkUICLImpl;
import com.netflix.mediaclient.ui.impl.SdkUiImpl;

/**
 * Process-wide context holding the application context, session id, Gson instance and SDK UI implementation.
 */
public class GameAppContext implements PlatformClientContext {
    private final Context context;
    private final long sessionId;
    private final long startTimeMs = Clock.system.currentTimeMillis();
    private final Gson gson;
    private Integer status;

    private static GameAppContext instance = null;
    private SdkListener listener;
    private final SdkUiImpl sdkUiImpl;

    /**
     * The SdkUiImpl receives this object, so it shares the same context, session id and Gson.
     */
    private GameAppContext(Context appContext, Gson gson) {
        this.context = appContext;
        if (appContext == null) {
            throw new IllegalArgumentException("appContext can't be null");
        }
        // Drawn once per instance, so the session id stays fixed for the life of the singleton.
        this.sessionId = SessionIdGenerator.Companion.nextSessionId();
        this.gson = gson;
        this.sdkUiImpl = new SdkUiImpl(this, SdkUICLImpl.INSTANCE);
    }

    @Override
    public final long getSessionId() {
        return sessionId;
    }

    @Override
    public final long getStartTimeMs() {
        return startTimeMs;
    }

    @Override
    public final Context getContext() {
        return context;
    }

    @Override
    public final String getPackageName() {
        return context.getPackageName();
    }

    @Override
    public final Gson getGson() {
        return gson;
    }

    /**
     * Stored as SdkListener, but getListener exposes it only through SdkListenerApi.
     */
    public final void setListener(SdkListener listener) {
        this.listener = listener;
    }

    public final SdkListenerApi getListener() {
        return listener;
    }

    @Override
    public final SdkUiApi getSdkUiApi() {
        return sdkUiImpl;
    }

    @Override
    public final Integer getStatus() {
        return status;
    }

    /**
     * Null is accepted, and getStatus then returns null as well.
     */
    public final void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Returns the shared instance, creating it from the application context on first use.
     *
     * @param context any context of the application
     * @return the shared GameAppContext
     */
    public static synchronized GameAppContext getInstance(Context context) {
        // The synchronized method makes the null check and assignment atomic, so concurrent first
        // calls still create one instance. Only the first caller's context is used, reduced to its
        // application context so the stored context is not tied to one activity.
        if (instance == null) {
            instance = new GameAppContext(context.getApplicationContext(), new Gson());
        }
        return instance;
    }

}
