// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application.event;

import java.util.EventListener;

/**
 * Hears typed keys.
 */
public interface IKeyListener extends EventListener {

    void keyTyped(KeyEvent event);
}
