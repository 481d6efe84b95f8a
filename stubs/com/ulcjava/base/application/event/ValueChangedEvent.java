// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application.event;

import java.util.EventObject;

/**
 * The value of the source (for example a toggle button's selection) changed.
 */
public class ValueChangedEvent extends EventObject {

    public ValueChangedEvent(Object source) {
        super(source);
    }
}
