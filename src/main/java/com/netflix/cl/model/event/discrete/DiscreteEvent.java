/*
 * An event logged on its own, at one point in time, with no session to close.
 */
package com.netflix.cl.model.event.discrete;

import com.netflix.cl.model.event.Event;

public class DiscreteEvent extends Event {
    public DiscreteEvent() {
        addContextType("DiscreteEvent");
    }
}
