// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application;

import com.ulcjava.base.application.util.KeyStroke;
import com.ulcjava.base.application.util.ULCIcon;

/**
 * A menu item with an optional accelerator.
 */
public class ULCMenuItem extends ULCAbstractButton {

    private KeyStroke accelerator;

    public ULCMenuItem(String text) {
        super(text, null);
    }

    public ULCMenuItem(String text, ULCIcon icon) {
        super(text, icon);
    }

    public KeyStroke getAccelerator() {
        return accelerator;
    }

    public void setAccelerator(KeyStroke accelerator) {
        this.accelerator = accelerator;
    }
}
