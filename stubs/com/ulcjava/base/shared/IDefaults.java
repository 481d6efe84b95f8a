// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.shared;

/**
 * Shared constants: positions (int, Swing values) and box pane alignments (Strings, named
 * horizontal part first, then vertical part).
 */
public interface IDefaults {

    int CENTER = 0;
    int TOP = 1;
    int LEFT = 2;
    int BOTTOM = 3;
    int RIGHT = 4;
    int LEADING = 10;
    int TRAILING = 11;

    String BOX_EXPAND_EXPAND = "expand_expand";
    String BOX_EXPAND_TOP = "expand_top";
    String BOX_EXPAND_CENTER = "expand_center";
    String BOX_EXPAND_BOTTOM = "expand_bottom";
    String BOX_LEFT_EXPAND = "left_expand";
    String BOX_LEFT_TOP = "left_top";
    String BOX_LEFT_CENTER = "left_center";
    String BOX_LEFT_BOTTOM = "left_bottom";
    String BOX_CENTER_EXPAND = "center_expand";
    String BOX_CENTER_TOP = "center_top";
    String BOX_CENTER_CENTER = "center_center";
    String BOX_CENTER_BOTTOM = "center_bottom";
    String BOX_RIGHT_EXPAND = "right_expand";
    String BOX_RIGHT_TOP = "right_top";
    String BOX_RIGHT_CENTER = "right_center";
    String BOX_RIGHT_BOTTOM = "right_bottom";
}
