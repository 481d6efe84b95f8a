// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application.util;

import java.io.Serializable;

/**
 * A width and a height.
 */
public class Dimension implements Serializable {

    private final int width;
    private final int height;

    public Dimension(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
