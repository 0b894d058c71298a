/*
 * The area an error came from, written by its name in error events.
 */
package com.netflix.cl.model.game;

public enum ErrorType {
    achievementsApi,
    appStore,
    auth,
    cloudSave,
    config,
    drm,
    identity,
    network
}
