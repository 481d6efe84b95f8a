// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Buttons of which at most one is selected.
 */
public class ULCButtonGroup implements Serializable {

    private final List<ULCAbstractButton> buttons = new ArrayList<ULCAbstractButton>();

    void add(ULCAbstractButton button) {
        buttons.add(button);
        if (button.isSelected() && getSelected() != button) {
            button.setSelectedState(false);
        }
    }

    void remove(ULCAbstractButton button) {
        buttons.remove(button);
    }

    void select(ULCAbstractButton button) {
        for (ULCAbstractButton b : buttons) {
            b.setSelectedState(b == button);
        }
    }

    ULCAbstractButton getSelected() {
        for (ULCAbstractButton b : buttons) {
            if (b.isSelected()) {
                return b;
            }
        }
        return null;
    }
}
