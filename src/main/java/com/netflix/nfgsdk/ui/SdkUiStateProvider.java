/*
 * Notifies listeners when the SDK's own screens become visible or all of them are hidden.
 */
package com.netflix.nfgsdk.ui;

public interface SdkUiStateProvider {
    void addSdkUiStateListener(SdkUiStateListener sdkUiStateListener);

    interface SdkUiStateListener {
        void onSdkUiShown();

        void onSdkUiHidden();
    }
}
