// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Items of a list, in order.
 */
public class DefaultListModel implements Serializable {

    private final List<Object> items = new ArrayList<Object>();

    public int getSize() {
        return items.size();
    }

    public Object getElementAt(int index) {
        return items.get(index);
    }

    /**
     * Returns -1 when the item is not in the list.
     */
    public int indexOf(Object item) {
        return items.indexOf(item);
    }

    public void addElement(Object item) {
        items.add(item);
    }
}
