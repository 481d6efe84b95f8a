// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application;

/**
 * A dialog. Its parent is its owner window (which may be null).
 */
public class ULCDialog extends ULCWindow {

    private final boolean modal;
    private boolean undecorated;
    private int windowDecorationStyle;
    private ULCComponent locationRelativeTo;

    public ULCDialog(ULCWindow owner, boolean modal) {
        this(owner, null, modal);
    }

    public ULCDialog(ULCWindow owner, String title, boolean modal) {
        setParent(owner);
        setTitle(title);
        this.modal = modal;
        setVisible(false);
    }

    public void setUndecorated(boolean undecorated) {
        this.undecorated = undecorated;
    }

    /**
     * @param style a {@code javax.swing.JRootPane} decoration style, e.g. 2 = plain dialog
     */
    public void setWindowDecorationStyle(int style) {
        this.windowDecorationStyle = style;
    }

    public void setLocationRelativeTo(ULCComponent component) {
        this.locationRelativeTo = component;
    }
}
