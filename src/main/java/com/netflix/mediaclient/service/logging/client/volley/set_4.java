/*
 * The client-logging setting that says whether a batch that failed to deliver is itself logged as
 * a "clv2DeliveryFailure" error. Nothing configures it, so it is on.
 */
package com.netflix.mediaclient.service.logging.client.volley;

final class set_4 {
    private static final set_4 INSTANCE = new set_4();

    private set_4() {
    }

    static set_4 CompositeMetricsCollectorBuilder() {
        return INSTANCE;
    }

    boolean set() {
        return true;
    }
}
