/*
 * Hears how a posted batch of client-logging events ended: delivered, or not delivered (the
 * events are handed back as they were posted).
 */
package com.netflix.mediaclient.service.logging.client;

public interface diff {
    void onEventsDelivered(String events);

    void onEventsDeliveryFailed(String events);
}
