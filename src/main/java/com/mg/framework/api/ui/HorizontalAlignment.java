package com.mg.framework.api.ui;

/**
 * Horizontal placement of a widget's content; leading and trailing follow the text direction.
 */
public enum HorizontalAlignment {
    LEFT,
    CENTER,
    RIGHT,
    LEADING,
    TRAILING
}
