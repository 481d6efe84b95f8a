package com.mg.framework.utils;

import com.mg.framework.api.ui.HorizontalAlignment;

/**
 * Formats and alignments of numeric editors and table cells. Each can be set by the system
 * property "com.mg.framework.ui." plus the getter's name without "get", e.g.
 * "com.mg.framework.ui.MonetaryAmountEditorFormat"; alignments take a HorizontalAlignment name.
 */
public final class UIProperties {

    private static final String PREFIX = "com.mg.framework.ui.";

    private UIProperties() {
    }

    private static String getFormat(String name, String defaultPattern) {
        return System.getProperty(PREFIX.concat(name), defaultPattern);
    }

    private static HorizontalAlignment getAlignment(String name) {
        return HorizontalAlignment.valueOf(System.getProperty(PREFIX.concat(name), HorizontalAlignment.RIGHT.name()));
    }

    /**
     * DecimalFormat pattern, by default "#,##0.00##".
     */
    public static String getMonetaryAmountEditorFormat() {
        return getFormat("MonetaryAmountEditorFormat", "#,##0.00##");
    }

    /**
     * DecimalFormat pattern, by default "#,##0.00".
     */
    public static String getMonetaryAmountTableFormat() {
        return getFormat("MonetaryAmountTableFormat", "#,##0.00");
    }

    /**
     * DecimalFormat pattern, by default "#,##0.###".
     */
    public static String getQuantityEditorFormat() {
        return getFormat("QuantityEditorFormat", "#,##0.###");
    }

    /**
     * DecimalFormat pattern, by default "#,##0.###".
     */
    public static String getQuantityTableFormat() {
        return getFormat("QuantityTableFormat", "#,##0.###");
    }

    /**
     * RIGHT by default, as are the other alignments.
     */
    public static HorizontalAlignment getNumberEditorHorizontalAlignment() {
        return getAlignment("NumberEditorHorizontalAlignment");
    }

    public static HorizontalAlignment getNumberTableCellHorizontalAlignment() {
        return getAlignment("NumberTableCellHorizontalAlignment");
    }

    public static HorizontalAlignment getMonetaryAmountEditorHorizontalAlignment() {
        return getAlignment("MonetaryAmountEditorHorizontalAlignment");
    }

    public static HorizontalAlignment getMonetaryAmountTableCellHorizontalAlignment() {
        return getAlignment("MonetaryAmountTableCellHorizontalAlignment");
    }

    public static HorizontalAlignment getQuantityEditorHorizontalAlignment() {
        return getAlignment("QuantityEditorHorizontalAlignment");
    }

    public static HorizontalAlignment getQuantityTableCellHorizontalAlignment() {
        return getAlignment("QuantityTableCellHorizontalAlignment");
    }

}
