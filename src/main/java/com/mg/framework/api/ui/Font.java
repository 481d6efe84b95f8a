package com.mg.framework.api.ui;

/**
 * A font by name, style (plain 0, bold 1, italic 2, combined by or) and point size.
 */
public class Font {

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
