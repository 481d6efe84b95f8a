// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application.event;

import java.util.EventObject;

/**
 * An internal frame event, such as the user closing the frame.
 */
public class InternalFrameEvent extends EventObject {

    public InternalFrameEvent(Object source) {
        super(source);
    }
}
