// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application.event;

import java.util.EventObject;

/**
 * A round trip of the client starts or ends.
 */
public class RoundTripEvent extends EventObject {

    public RoundTripEvent(Object source) {
        super(source);
    }
}
