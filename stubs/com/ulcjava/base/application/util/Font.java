// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application.util;

import java.io.Serializable;

/**
 * A font name, style and size.
 */
public class Font implements Serializable {

    public static final int PLAIN = 0;
    public static final int BOLD = 1;
    public static final int ITALIC = 2;

    private final String name;
    private final int style;
    private final int size;

    public Font(String name, int style, int size) {
        this.name = name;
        this.style = style;
        this.size = size;
    }

    public String getName() {
        return name;
    }

    public int getStyle() {
        return style;
    }

    public int getSize() {
        return size;
    }
}
