// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application;

/**
 * A popup menu: its items and separators are its components.
 */
public class ULCPopupMenu extends ULCContainer {

    public void addSeparator() {
        add(new ULCSeparator());
    }
}
