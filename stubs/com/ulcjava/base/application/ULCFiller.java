// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application;

import com.ulcjava.base.application.util.Dimension;

/**
 * An invisible component that only takes space: glue stretches, a strut is fixed one way.
 */
public class ULCFiller extends ULCComponent {

    private static final int MAX = Short.MAX_VALUE;

    /**
     * A glue: no minimum or preferred size, stretches both ways.
     */
    public ULCFiller() {
        changeShape(new Dimension(0, 0), new Dimension(0, 0), new Dimension(MAX, MAX));
    }

    private ULCFiller(Dimension min, Dimension pref, Dimension max) {
        changeShape(min, pref, max);
    }

    public static ULCFiller createHorizontalGlue() {
        return new ULCFiller(new Dimension(0, 0), new Dimension(0, 0), new Dimension(MAX, 0));
    }

    public static ULCFiller createHorizontalStrut(int width) {
        return new ULCFiller(new Dimension(width, 0), new Dimension(width, 0), new Dimension(width, MAX));
    }

    public static ULCFiller createVerticalStrut(int height) {
        return new ULCFiller(new Dimension(0, height), new Dimension(0, height), new Dimension(MAX, height));
    }

    public void changeShape(Dimension minimumSize, Dimension preferredSize, Dimension maximumSize) {
        setMinimumSize(minimumSize);
        setPreferredSize(preferredSize);
        setMaximumSize(maximumSize);
    }
}
