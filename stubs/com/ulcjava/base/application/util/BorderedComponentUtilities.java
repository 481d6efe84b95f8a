// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application.util;

import com.ulcjava.base.application.ULCBoxPane;
import com.ulcjava.base.application.ULCComponent;
import com.ulcjava.base.application.border.ULCAbstractBorder;

/**
 * Wraps a component in a pane that carries a border.
 */
public final class BorderedComponentUtilities {

    private BorderedComponentUtilities() {
    }

    /**
     * Returns a one-cell box pane with the given border that holds the component at the given
     * box alignment.
     */
    public static ULCComponent createBorderedComponent(ULCComponent component, String alignment,
            ULCAbstractBorder border) {
        ULCBoxPane pane = new ULCBoxPane(1, 1);
        pane.setBorder(border);
        pane.add(alignment, component);
        return pane;
    }
}
