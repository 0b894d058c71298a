/*
 * The SDK's screens as the platform hands them to its parts (PlatformClientContext.getSdkUiApi);
 * mediaclient.ui.impl.SdkUiImpl implements it. Each screen's entry point is added with the
 * screen that it opens.
 */
package com.netflix.mediaclient.ui.api

interface SdkUiApi
