/*
 * Fills a caller-supplied map with a fixed set of request headers: client type, optional sub-game
 * id, app version name and code, UI flavor, optional language, then device details. The values
 * come from the platform provider, the service registry's client context, AppVersion and
 * DeviceInfo.
 */
package com.netflix.mediaclient.util;

import android.content.Context;

import com.netflix.mediaclient.service.NetflixPlatform;
import com.netflix.mediaclient.service.NetflixPlatformProvider;
import com.netflix.mediaclient.service.ServiceRegistry;
import com.netflix.nfgsdk.internal.PlatformClientContext;

import java.util.Map;

/**
 * The set of consistent HTTP request headers that we add to our requests.
 */
public final class RequestHeaders {

    /**
     * Changes the given map in place and returns that same map.
     */
    public static Map<String, String> addHeaders(Context context, Map<String, String> request, String esnPrefix, String acceptLanguage) {
        NetflixPlatform platform = NetflixPlatformProvider.INSTANCE.getNetflixPlatform();
        String clientType = platform != null ? platform.getClientType() : null;
        PlatformClientContext platformClientContext = ServiceRegistry.getClientContext();
        Integer subGameId = platformClientContext != null ? platformClientContext.getSubGameId() : null;
        request.put("X-Netflix.esnPrefix", esnPrefix);

        // Uses "gamingSdk" when there is no platform yet or it reports no client type.
        request.put("X-Netflix.clientType", clientType != null ? clientType : "gamingSdk");
        if (subGameId != null) {
            request.put("X-Netflix.subGameId", subGameId.toString());
        }
        // Both version headers can hold null values if the package info could not be read.
        request.put("X-Netflix.gameAppVer", AppVersion.getVersionName(context));
        request.put("X-Netflix.gameBuildVer", AppVersion.getVersionCode(context));
        request.put("x-netflix.context.ui-flavor", "android");
        if (acceptLanguage != null) {
            request.put("accept-language", acceptLanguage);
        }
        addDeviceHeaders(context, request);
        return request;
    }

    /**
     * Overwrites any existing values under these keys. appVer and ngpSdkVer carry the same literal
     * that AppVersion.getSdkVersion returns.
     */
    public static void addDeviceHeaders(Context context, Map<String, String> request) {
        // Add some interesting headers with additional device information
        request.put("X-Netflix.appVer", "1.8.1");
        request.put("X-Netflix.androidApi", DeviceInfo.getApiLevel());
        request.put("X-Netflix.deviceFormFactor",
                TabletDetector.isTablet(context) ? "TABLET" : "PHONE");
        request.put("X-Netflix.ngpSdkVer", "1.8.1");
        request.put("X-Netflix.deviceMemoryLevel", DeviceInfo.getMemoryLevel());
    }
}
