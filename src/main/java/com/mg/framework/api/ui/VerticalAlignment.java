package com.mg.framework.api.ui;

/**
 * Vertical placement of a widget's content.
 */
public enum VerticalAlignment {
    TOP,
    CENTER,
    BOTTOM
}
