// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application.util;

import java.io.Serializable;

/**
 * Space around a component.
 */
public class Insets implements Serializable {

    private final int top;
    private final int left;
    private final int bottom;
    private final int right;

    public Insets(int top, int left, int bottom, int right) {
        this.top = top;
        this.left = left;
        this.bottom = bottom;
        this.right = right;
    }
}
