// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application;

import com.ulcjava.base.application.util.Insets;

import java.io.Serializable;

/**
 * Where and how a component sits in a {@link ULCGridBagLayoutPane}; values as in AWT.
 */
public class GridBagConstraints implements Cloneable, Serializable {

    private int gridX;
    private int gridY;
    private int gridWidth = 1;
    private int gridHeight = 1;
    private double weightX;
    private double weightY;
    /** 10 = center. */
    private int anchor = 10;
    /** 0 = none. */
    private int fill;
    private Insets insets = new Insets(0, 0, 0, 0);
    private int iPadX;
    private int iPadY;

    public void setGridX(int gridX) {
        this.gridX = gridX;
    }

    public void setGridY(int gridY) {
        this.gridY = gridY;
    }

    public void setGridWidth(int gridWidth) {
        this.gridWidth = gridWidth;
    }

    public void setGridHeight(int gridHeight) {
        this.gridHeight = gridHeight;
    }

    public void setWeightX(double weightX) {
        this.weightX = weightX;
    }

    public void setWeightY(double weightY) {
        this.weightY = weightY;
    }

    public void setAnchor(int anchor) {
        this.anchor = anchor;
    }

    public void setFill(int fill) {
        this.fill = fill;
    }

    public void setInsets(Insets insets) {
        this.insets = insets;
    }

    public void setIPadX(int iPadX) {
        this.iPadX = iPadX;
    }

    public void setIPadY(int iPadY) {
        this.iPadY = iPadY;
    }

    GridBagConstraints copy() {
        try {
            return (GridBagConstraints) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
