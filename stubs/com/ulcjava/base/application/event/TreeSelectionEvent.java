// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application.event;

import java.util.EventObject;

/**
 * The selection of a tree changed.
 */
public class TreeSelectionEvent extends EventObject {

    public TreeSelectionEvent(Object source) {
        super(source);
    }
}
