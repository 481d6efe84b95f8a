// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application;

import com.ulcjava.base.application.event.IActionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Header of a table: keeps the action listeners that a click on a column header calls.
 */
public class ULCAbstractHeader extends ULCComponent {

    private final List<IActionListener> actionListeners = new ArrayList<IActionListener>();

    public void addActionListener(IActionListener listener) {
        actionListeners.add(listener);
    }

    public void removeActionListener(IActionListener listener) {
        actionListeners.remove(listener);
    }

    public IActionListener[] getActionListeners() {
        return actionListeners.toArray(new IActionListener[0]);
    }
}
