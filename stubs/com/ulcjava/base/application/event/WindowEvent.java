// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application.event;

import java.util.EventObject;

/**
 * A window event, such as the user closing the window.
 */
public class WindowEvent extends EventObject {

    public WindowEvent(Object source) {
        super(source);
    }
}
