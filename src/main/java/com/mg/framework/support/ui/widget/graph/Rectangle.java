package com.mg.framework.support.ui.widget.graph;

/**
 * A vertex drawn as a box with the given bounds. The graph widget writes back bounds the user
 * changes.
 */
public class Rectangle extends Vertex {

    private int x;
    private int y;
    private int width;
    private int height;

    public Rectangle(String label, int x, int y, int width, int height) {
        super(label);
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
