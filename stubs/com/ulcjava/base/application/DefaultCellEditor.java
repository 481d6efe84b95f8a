// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application;

import java.io.Serializable;

/**
 * Cell editor that edits with a text field.
 */
public class DefaultCellEditor implements Serializable {

    private final ULCTextField editorComponent;

    public DefaultCellEditor(ULCTextField editorComponent) {
        this.editorComponent = editorComponent;
    }

    public ULCComponent getEditorComponent() {
        return editorComponent;
    }
}
