// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application.datatype;

/**
 * Date data type: keeps its format pattern (null for the default format).
 */
public class ULCDateDataType implements IDataType {

    private String formatString;

    public ULCDateDataType() {
    }

    public ULCDateDataType(String formatString) {
        this.formatString = formatString;
    }

    public void setFormatString(String formatString) {
        this.formatString = formatString;
    }
}
