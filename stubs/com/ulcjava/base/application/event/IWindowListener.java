// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application.event;

import java.util.EventListener;

/**
 * Hears the user closing a window.
 */
public interface IWindowListener extends EventListener {

    void windowClosing(WindowEvent event);
}
