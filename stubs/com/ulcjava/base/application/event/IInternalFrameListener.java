// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application.event;

import java.util.EventListener;

/**
 * Hears the user closing an internal frame.
 */
public interface IInternalFrameListener extends EventListener {

    void internalFrameClosing(InternalFrameEvent event);
}
