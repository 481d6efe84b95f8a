package com.mg.framework.api.ui;

/**
 * A user's saved settings of one view, such as window bounds and column widths. Getters with a
 * default return it when the property is not set.
 */
public interface UIProfile {

    /**
     * Null when the property is not set.
     */
    String getProperty(String name);

    int getProperty(String name, int defaultValue);

    double getProperty(String name, double defaultValue);

    boolean getProperty(String name, boolean defaultValue);

    void setProperty(String name, String value);

    void setProperty(String name, int value);

    void setProperty(String name, double value);

    void setProperty(String name, boolean value);

}
