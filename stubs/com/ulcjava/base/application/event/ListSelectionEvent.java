// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application.event;

import java.util.EventObject;

/**
 * The selection of a list or of table rows or columns changed between two indices.
 */
public class ListSelectionEvent extends EventObject {

    private final int firstIndex;
    private final int lastIndex;

    public ListSelectionEvent(Object source, int firstIndex, int lastIndex) {
        super(source);
        this.firstIndex = firstIndex;
        this.lastIndex = lastIndex;
    }

    public int getFirstIndex() {
        return firstIndex;
    }

    public int getLastIndex() {
        return lastIndex;
    }
}
