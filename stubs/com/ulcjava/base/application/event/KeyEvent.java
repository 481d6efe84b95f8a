// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application.event;

import java.awt.event.InputEvent;
import java.util.EventObject;

/**
 * A typed key with the modifier keys held, given as {@link InputEvent} down masks.
 */
public class KeyEvent extends EventObject {

    private final char keyChar;
    private final int modifiers;

    public KeyEvent(Object source, char keyChar, int modifiers) {
        super(source);
        this.keyChar = keyChar;
        this.modifiers = modifiers;
    }

    public char getKeyChar() {
        return keyChar;
    }

    public boolean isAltDown() {
        return (modifiers & InputEvent.ALT_DOWN_MASK) != 0;
    }

    public boolean isAltGraphDown() {
        return (modifiers & InputEvent.ALT_GRAPH_DOWN_MASK) != 0;
    }

    public boolean isControlDown() {
        return (modifiers & InputEvent.CTRL_DOWN_MASK) != 0;
    }

    public boolean isMetaDown() {
        return (modifiers & InputEvent.META_DOWN_MASK) != 0;
    }
}
