// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application;

import com.ulcjava.base.application.util.Dimension;
import com.ulcjava.base.application.util.Point;

/**
 * Base of dialogs and internal frames: title, bounds, default button and close operation.
 */
public class ULCRootPane extends ULCContainer {

    private String title;
    private int x;
    private int y;
    private int width;
    private int height;
    private ULCButton defaultButton;
    private int defaultCloseOperation;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ULCButton getDefaultButton() {
        return defaultButton;
    }

    public void setDefaultButton(ULCButton defaultButton) {
        this.defaultButton = defaultButton;
    }

    /**
     * @param operation 0 do nothing, 1 hide, 2 dispose
     */
    public void setDefaultCloseOperation(int operation) {
        this.defaultCloseOperation = operation;
    }

    /**
     * Takes the preferred size, if one is set: there is no layout to measure otherwise.
     */
    public void pack() {
        if (getPreferredSize() != null) {
            setSize(getPreferredSize().getWidth(), getPreferredSize().getHeight());
        }
    }

    public void setBounds(int x, int y, int width, int height) {
        setLocation(x, y);
        setSize(width, height);
    }

    public void setLocation(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public Point getLocation() {
        return new Point(x, y);
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public Dimension getSize() {
        return new Dimension(width, height);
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
