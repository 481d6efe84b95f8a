// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application;

import com.ulcjava.base.application.util.ULCIcon;

/**
 * A push button.
 */
public class ULCButton extends ULCAbstractButton {

    public ULCButton() {
    }

    public ULCButton(String text) {
        super(text, null);
    }

    public ULCButton(ULCIcon icon) {
        super(null, icon);
    }
}
