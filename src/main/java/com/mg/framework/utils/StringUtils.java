package com.mg.framework.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Static helpers for strings.
 */
public final class StringUtils {

    public static final String EMPTY_STRING = "";

    private StringUtils() {
    }

    public static boolean stringNullOrEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * Formats as String.format does, e.g. format("name: %s", "a") gives "name: a".
     */
    public static String format(String format, Object... args) {
        return String.format(format, args);
    }

    /**
     * Splits at each occurrence of the delimiter and trims the parts: split("a, b", ",") gives
     * ["a", "b"]. An empty string gives an empty list.
     */
    public static List<String> split(String s, String delimiter) {
        List<String> result = new ArrayList<String>();
        if (s.length() != 0) {
            for (String part : s.split(Pattern.quote(delimiter), -1)) {
                result.add(part.trim());
            }
        }
        return result;
    }

}
