// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application.event;

import java.util.EventObject;

/**
 * An action, such as a click, with its command and the modifier keys held.
 */
public class ActionEvent extends EventObject {

    private final String actionCommand;
    private final int modifiers;

    public ActionEvent(Object source, String actionCommand, int modifiers) {
        super(source);
        this.actionCommand = actionCommand;
        this.modifiers = modifiers;
    }

    public String getActionCommand() {
        return actionCommand;
    }

    public int getModifiers() {
        return modifiers;
    }
}
