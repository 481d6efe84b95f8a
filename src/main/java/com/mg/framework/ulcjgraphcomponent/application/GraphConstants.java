/*
 * Names the keys under which graph cell attributes such as bounds, border, colours and line styles
 * are kept, and reads or writes them on any string-keyed map, including ULCAttributeMap.
 */
package com.mg.framework.ulcjgraphcomponent.application;

import com.ulcjava.base.application.util.Color;

import java.util.Map;

/**
 * Attribute keys of graph cells, with static setters and getters on attribute maps.
 */
public final class GraphConstants {
    /**
     * Keys are plain strings, so any code using the same text reaches the same entry.
     */
    public static final String BOUNDS = "bounds";
    public static final String BORDER = "border";
    public static final String BACKGROUND = "background";
    public static final String OPAQUE = "opaque";
    public static final String LINEEND = "lineEnd";
    public static final String ENDFILL = "endFill";
    public static final String LINESTYLE = "lineStyle";

    private GraphConstants() {
    }

    public static void setBounds(Map<String, Object> map, ULCRectangle bounds) {
        map.put(BOUNDS, bounds);
    }

    /**
     * Returns the bounds, or null if the map holds none.
     */
    public static ULCRectangle getBounds(Map<String, Object> map) {
        // A value under the bounds key that is not a ULCRectangle makes this cast throw
        // ClassCastException.
        return (ULCRectangle) map.get(BOUNDS);
    }

    /**
     * The int and boolean setters store boxed Integer and Boolean values, so readers of the map
     * must cast to those wrappers.
     */
    public static void setBorder(Map<String, Object> map, int border) {
        map.put(BORDER, border);
    }

    public static void setBackground(Map<String, Object> map, Color background) {
        map.put(BACKGROUND, background);
    }

    public static void setOpaque(Map<String, Object> map, boolean opaque) {
        map.put(OPAQUE, opaque);
    }

    public static void setLineEnd(Map<String, Object> map, int lineEnd) {
        map.put(LINEEND, lineEnd);
    }

    public static void setEndFill(Map<String, Object> map, boolean endFill) {
        map.put(ENDFILL, endFill);
    }

    public static void setLineStyle(Map<String, Object> map, int lineStyle) {
        map.put(LINESTYLE, lineStyle);
    }
}
