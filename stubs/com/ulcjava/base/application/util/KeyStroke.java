// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application.util;

import java.io.Serializable;

/**
 * A key code with its modifiers. Strings and masks are read as Swing reads them, so equal keys
 * compare equal whichever way they were made.
 */
public class KeyStroke implements Serializable {

    private final int keyCode;
    private final int modifiers;

    private KeyStroke(int keyCode, int modifiers) {
        this.keyCode = keyCode;
        this.modifiers = modifiers;
    }

    /**
     * Reads Swing syntax such as "ctrl N" or "shift F4"; returns null for text it cannot read.
     */
    public static KeyStroke getKeyStroke(String text) {
        javax.swing.KeyStroke keyStroke = javax.swing.KeyStroke.getKeyStroke(text);
        return keyStroke == null ? null : new KeyStroke(keyStroke.getKeyCode(), keyStroke.getModifiers());
    }

    public static KeyStroke getKeyStroke(int keyCode, int modifiers) {
        return new KeyStroke(keyCode, javax.swing.KeyStroke.getKeyStroke(keyCode, modifiers).getModifiers());
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof KeyStroke && ((KeyStroke) obj).keyCode == keyCode
                && ((KeyStroke) obj).modifiers == modifiers;
    }

    @Override
    public int hashCode() {
        return keyCode * 31 + modifiers;
    }
}
