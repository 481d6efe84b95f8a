/*
 * Keeps UI profile properties in an in-memory Properties table as strings. Typed setters store
 * String.valueOf of the value, and typed getters parse the stored text back, returning the default
 * only when the name is absent.
 */
package com.mg.framework.example;

import com.mg.framework.api.ui.UIProfile;

import java.util.Properties;

/**
 * The caller's UI profile: the user's saved layout properties, kept in memory.
 */
public class ExampleProfile implements UIProfile {

    private final Properties properties = new Properties();

    @Override
    public String getProperty(String name) {
        return properties.getProperty(name);
    }

    @Override
    public int getProperty(String name, int defaultValue) {
        String value = getProperty(name);
        // Text that is not an int, such as "2.5" stored by setProperty(name, 2.5), throws
        // NumberFormatException rather than giving the default.
        return value == null ? defaultValue : Integer.parseInt(value);
    }

    @Override
    public double getProperty(String name, double defaultValue) {
        String value = getProperty(name);
        return value == null ? defaultValue : Double.parseDouble(value);
    }

    @Override
    public boolean getProperty(String name, boolean defaultValue) {
        String value = getProperty(name);
        // Any text other than "true", in any letter case, reads as false.
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    @Override
    public void setProperty(String name, String value) {
        // Properties rejects a null value with NullPointerException.
        properties.setProperty(name, value);
    }

    @Override
    public void setProperty(String name, int value) {
        setProperty(name, String.valueOf(value));
    }

    @Override
    public void setProperty(String name, double value) {
        setProperty(name, String.valueOf(value));
    }

    @Override
    public void setProperty(String name, boolean value) {
        setProperty(name, String.valueOf(value));
    }

}
