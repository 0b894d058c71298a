/*
 * Whether a cloud-save request event was logged as the request went out or as its reply came back.
 */
package com.netflix.cl.model.game;

public enum CloudSaveRequestStatus {
    sent,
    received
}
