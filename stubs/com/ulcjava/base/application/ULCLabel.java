// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application;

import com.ulcjava.base.application.util.ULCIcon;

/**
 * A label: text, icon and the component it labels.
 */
public class ULCLabel extends ULCComponent {

    private String text;
    private ULCIcon icon;
    private ULCComponent labelFor;

    public ULCLabel() {
    }

    public ULCLabel(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setIcon(ULCIcon icon) {
        this.icon = icon;
    }

    public void setLabelFor(ULCComponent labelFor) {
        this.labelFor = labelFor;
    }
}
