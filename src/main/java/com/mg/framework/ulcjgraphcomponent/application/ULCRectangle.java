/*
 * Holds a cell's bounds as four ints fixed by the constructor; nothing checks them, so a negative
 * width or height is kept as given.
 */
package com.mg.framework.ulcjgraphcomponent.application;

/**
 * Bounds of a graph cell.
 */
public class ULCRectangle {
    private final int x;
    private final int y;
    private final int width;
    private final int height;

    public ULCRectangle(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
