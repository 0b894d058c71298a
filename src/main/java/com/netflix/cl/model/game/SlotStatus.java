/*
 * Where a slot of the local cloud-save table stands, as a summary event reports it.
 */
package com.netflix.cl.model.game;

public enum SlotStatus {
    local,
    remote,
    conflict
}
