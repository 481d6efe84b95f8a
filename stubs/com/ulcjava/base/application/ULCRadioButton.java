// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application;

import com.ulcjava.base.application.util.ULCIcon;

/**
 * A radio button, usually in a {@link ULCButtonGroup}; a click selects it.
 */
public class ULCRadioButton extends ULCAbstractButton {

    public ULCRadioButton(String text) {
        super(text, null);
    }

    public ULCRadioButton(String text, ULCIcon icon) {
        super(text, icon);
    }

    @Override
    boolean isToggle() {
        return true;
    }
}
