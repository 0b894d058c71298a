/*
 * What GameAppContext.getListener() hands out of the listener the SDK was given.
 */
package com.netflix.nfgsdk.internal;

public interface SdkListenerApi {
}
