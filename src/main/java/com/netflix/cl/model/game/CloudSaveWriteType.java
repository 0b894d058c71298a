/*
 * The kind of cloud-save write a CloudSaveWriteRequest event reports, written by its name.
 */
package com.netflix.cl.model.game;

public enum CloudSaveWriteType {
    saveSlot,
    deleteSlot,
    resolveSlotLocal,
    resolveSlotRemote
}
