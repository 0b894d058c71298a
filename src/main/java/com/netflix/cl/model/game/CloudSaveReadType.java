/*
 * The kind of cloud-save read a CloudSaveReadRequest event reports, written by its name.
 */
package com.netflix.cl.model.game;

public enum CloudSaveReadType {
    getIds,
    readSlot
}
