/*
 * Base for ESN sources that require a non-null Context and EsnProvider and load the ESN during
 * construction. Subclasses define how an ESN is built from a Context, loaded and stored.
 */
package com.netflix.mediaclient.esn;

import android.content.Context;

import com.netflix.mediaclient.service.deviceauth.esn.EsnProvider;

import java.io.IOException;
import java.security.GeneralSecurityException;

import org.json.JSONException;

abstract class BaseEsnProvider implements EsnSource {
    protected Context context;
    protected EsnProvider esnProvider;

    protected abstract String buildEsn(Context context);

    protected abstract void loadEsn() throws JSONException;

    protected abstract void storeEsn() throws JSONException, IOException, GeneralSecurityException;

    BaseEsnProvider(Context context, EsnProvider esnProvider) throws JSONException {
        if (context == null) {
            throw new IllegalArgumentException("Context is null!");
        }
        if (esnProvider == null) {
            throw new IllegalArgumentException("ESNProvier is null!");
        }
        this.esnProvider = esnProvider;
        this.context = context;
        // Runs before any subclass constructor body, so subclass fields are still uninitialized
        // inside loadEsn. A JSONException here aborts construction.
        loadEsn();
    }
}
