/*
 * Tracking data an event carries for the item it is about; each implementation writes its own
 * JSON.
 */
package com.netflix.cl.model;

public interface TrackingInfo extends JsonSerializable {
}
