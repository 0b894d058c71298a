/*
 * Creates a new PlatformMediaDrm for a DRM scheme UUID, typed either as CryptoSession or as
 * MediaDrmApi. An unsupported scheme raises UnsupportedSchemeException. Only create is
 * synchronized.
 */
package com.netflix.mediaclient.drm;

import android.media.UnsupportedSchemeException;

import com.netflix.mediaclient.drm.crypto.CryptoSession;

import java.util.UUID;

public final class CryptoSchemeFactory {
    public static synchronized CryptoSession create(UUID uuid) throws UnsupportedSchemeException {
        return new PlatformMediaDrm(uuid);
    }

    public static MediaDrmApi createDrm(UUID uuid) throws UnsupportedSchemeException {
        return new PlatformMediaDrm(uuid);
    }
}
