// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application;

/**
 * A text field whose text the client would hide.
 */
public class ULCPasswordField extends ULCTextField {

    public ULCPasswordField() {
    }

    public ULCPasswordField(int columns) {
        super(columns);
    }
}
