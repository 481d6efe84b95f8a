// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application;

/**
 * A check box; a click flips it.
 */
public class ULCCheckBox extends ULCAbstractButton {

    public ULCCheckBox() {
    }

    public ULCCheckBox(String text) {
        super(text, null);
    }

    @Override
    boolean isToggle() {
        return true;
    }
}
