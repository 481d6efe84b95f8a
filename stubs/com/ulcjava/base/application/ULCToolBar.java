// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application;

/**
 * A tool bar: its buttons and separators are its components.
 */
public class ULCToolBar extends ULCContainer {

    private boolean floatable = true;

    public void setFloatable(boolean floatable) {
        this.floatable = floatable;
    }

    public void addSeparator() {
        add(new ULCSeparator());
    }
}
