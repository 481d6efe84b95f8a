// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application;

/**
 * A menu item with a check mark; a click flips it.
 */
public class ULCCheckBoxMenuItem extends ULCMenuItem {

    public ULCCheckBoxMenuItem(String text) {
        super(text);
    }

    @Override
    boolean isToggle() {
        return true;
    }
}
