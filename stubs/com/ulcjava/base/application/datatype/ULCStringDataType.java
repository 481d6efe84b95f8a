// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application.datatype;

/**
 * String data type: keeps its case mode and maximum length.
 */
public class ULCStringDataType implements IDataType {

    private int mode;
    private int maxLength;

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }
}
