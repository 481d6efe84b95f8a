// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application;

/**
 * Two components side by side (orientation 1) or one above the other (orientation 0). Left and
 * top name the same first side, right and bottom the same second side.
 */
public class ULCSplitPane extends ULCContainer {

    private int orientation = 1;
    private ULCComponent first;
    private ULCComponent second;
    private int dividerSize;
    /** Fraction of the width or height; there is no client to move it, so it starts halfway. */
    private double dividerLocation = 0.5;
    private boolean oneTouchExpandable;

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public ULCComponent getLeftComponent() {
        return first;
    }

    public void setLeftComponent(ULCComponent component) {
        first = replace(first, component);
    }

    public ULCComponent getTopComponent() {
        return first;
    }

    public void setTopComponent(ULCComponent component) {
        first = replace(first, component);
    }

    public void setRightComponent(ULCComponent component) {
        second = replace(second, component);
    }

    public void setBottomComponent(ULCComponent component) {
        second = replace(second, component);
    }

    private ULCComponent replace(ULCComponent old, ULCComponent component) {
        if (old != null) {
            remove(old);
        }
        if (component != null) {
            add(component);
        }
        return component;
    }

    public void setDividerSize(int dividerSize) {
        this.dividerSize = dividerSize;
    }

    public void setDividerLocation(double dividerLocation) {
        this.dividerLocation = dividerLocation;
    }

    public double getDividerLocationRelative() {
        return dividerLocation;
    }

    public void setOneTouchExpandable(boolean oneTouchExpandable) {
        this.oneTouchExpandable = oneTouchExpandable;
    }
}
