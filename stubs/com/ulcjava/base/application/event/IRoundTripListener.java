// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application.event;

import java.util.EventListener;

/**
 * Hears the start and the end of each round trip of the client.
 */
public interface IRoundTripListener extends EventListener {

    void roundTripDidStart(RoundTripEvent event);

    void roundTripWillEnd(RoundTripEvent event);
}
