// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application;

/**
 * A text area.
 */
public class ULCTextArea extends ULCComponent {

    private String text = "";
    private int rows;
    private int columns;
    private boolean lineWrap;
    private boolean wrapStyleWord;
    private boolean editable = true;

    public String getText() {
        return text;
    }

    /**
     * Null stores "", so the text is never null.
     */
    public void setText(String text) {
        this.text = text == null ? "" : text;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    public void setLineWrap(boolean lineWrap) {
        this.lineWrap = lineWrap;
    }

    public void setWrapStyleWord(boolean wrapStyleWord) {
        this.wrapStyleWord = wrapStyleWord;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }
}
