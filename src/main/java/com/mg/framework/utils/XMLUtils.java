package com.mg.framework.utils;

/**
 * Static helpers for reading form XML attributes.
 */
public final class XMLUtils {

    private XMLUtils() {
    }

    /**
     * "true" in any case gives true, anything else false; an absent (null) value gives the
     * default.
     */
    public static boolean checkBoolean(String value, boolean defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        return Boolean.parseBoolean(value.trim());
    }

    /**
     * As checkBoolean(value, false).
     */
    public static boolean checkBoolean(String value) {
        return checkBoolean(value, false);
    }

}
