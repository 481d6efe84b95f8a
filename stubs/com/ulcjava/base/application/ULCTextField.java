// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application;

import com.ulcjava.base.application.datatype.IDataType;
import com.ulcjava.base.application.datatype.ULCNumberDataType;

/**
 * A one-line text field. Its value is what {@link #setValue} or {@link #setText} stored last, a
 * number in the form a number data type gives it back; the text is that value as a string.
 */
public class ULCTextField extends ULCComponent {

    private Object value;
    private IDataType dataType;
    private int columns;
    private boolean editable = true;
    private int horizontalAlignment;

    public ULCTextField() {
    }

    public ULCTextField(int columns) {
        this.columns = columns;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = dataType instanceof ULCNumberDataType && value instanceof Number
                ? ((ULCNumberDataType) dataType).toValue((Number) value) : value;
    }

    /**
     * The value as a string; "" for none.
     */
    public String getText() {
        return value == null ? "" : value.toString();
    }

    public void setText(String text) {
        this.value = text;
    }

    public IDataType getDataType() {
        return dataType;
    }

    public void setDataType(IDataType dataType) {
        this.dataType = dataType;
    }

    public int getColumns() {
        return columns;
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setHorizontalAlignment(int horizontalAlignment) {
        this.horizontalAlignment = horizontalAlignment;
    }
}
