// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application.event;

import java.util.EventListener;

/**
 * Listener for tree selection changes.
 */
public interface ITreeSelectionListener extends EventListener {

    void valueChanged(TreeSelectionEvent event);
}
