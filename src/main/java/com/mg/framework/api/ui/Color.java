package com.mg.framework.api.ui;

/**
 * A colour by its red, green, blue and alpha parts, each 0 to 255.
 */
public class Color {

    private final int red;

    private final int green;

    private final int blue;

    private final int alpha;

    public Color(int red, int green, int blue, int alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    public int getRed() {
        return red;
    }

    public int getGreen() {
        return green;
    }

    public int getBlue() {
        return blue;
    }

    public int getAlpha() {
        return alpha;
    }

}
