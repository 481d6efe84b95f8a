// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application;

import com.ulcjava.base.application.event.IWindowListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A top-level window with its window listeners.
 */
public class ULCWindow extends ULCRootPane {

    private final List<IWindowListener> windowListeners = new ArrayList<IWindowListener>();

    public void addWindowListener(IWindowListener listener) {
        windowListeners.add(listener);
    }

    public void removeWindowListener(IWindowListener listener) {
        windowListeners.remove(listener);
    }

    public IWindowListener[] getWindowListeners() {
        return windowListeners.toArray(new IWindowListener[0]);
    }
}
