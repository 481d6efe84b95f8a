// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application.event;

import java.util.EventListener;

/**
 * Listener for list (and table row or column) selection changes.
 */
public interface IListSelectionListener extends EventListener {

    void valueChanged(ListSelectionEvent event);
}
