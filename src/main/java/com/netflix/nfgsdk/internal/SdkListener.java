/*
 * The listener that GameAppContext.setListener() stores; read back as SdkListenerApi.
 */
package com.netflix.nfgsdk.internal;

public interface SdkListener extends SdkListenerApi {
}
