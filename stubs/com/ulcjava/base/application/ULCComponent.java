// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application;

import com.ulcjava.base.application.border.ULCAbstractBorder;
import com.ulcjava.base.application.event.IActionListener;
import com.ulcjava.base.application.event.IKeyListener;
import com.ulcjava.base.application.util.Color;
import com.ulcjava.base.application.util.Dimension;
import com.ulcjava.base.application.util.Font;
import com.ulcjava.base.application.util.KeyStroke;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of all widgets: keeps its properties, its parent, keyboard actions and key listeners.
 */
public class ULCComponent implements Serializable {

    private String name;
    private boolean visible = true;
    private boolean enabled = true;
    private boolean focusable = true;
    private String toolTipText;
    private Dimension minimumSize;
    private Dimension maximumSize;
    private Dimension preferredSize;
    private Color background;
    private Color foreground;
    private Font font;
    private ULCAbstractBorder border;
    private ULCPopupMenu componentPopupMenu;
    private ULCContainer parent;
    private final Map<KeyStroke, IActionListener> keyboardActions = new LinkedHashMap<KeyStroke, IActionListener>();
    private final List<IKeyListener> keyListeners = new ArrayList<IKeyListener>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setFocusable(boolean focusable) {
        this.focusable = focusable;
    }

    /**
     * There is no client to move the focus to.
     */
    public void requestFocus() {
    }

    public void setToolTipText(String toolTipText) {
        this.toolTipText = toolTipText;
    }

    public void setMinimumSize(Dimension minimumSize) {
        this.minimumSize = minimumSize;
    }

    public void setMaximumSize(Dimension maximumSize) {
        this.maximumSize = maximumSize;
    }

    public Dimension getPreferredSize() {
        return preferredSize;
    }

    public void setPreferredSize(Dimension preferredSize) {
        this.preferredSize = preferredSize;
    }

    public Color getBackground() {
        return background;
    }

    public void setBackground(Color background) {
        this.background = background;
    }

    public Color getForeground() {
        return foreground;
    }

    public void setForeground(Color foreground) {
        this.foreground = foreground;
    }

    public Font getFont() {
        return font;
    }

    public void setFont(Font font) {
        this.font = font;
    }

    public void setBorder(ULCAbstractBorder border) {
        this.border = border;
    }

    public ULCPopupMenu getComponentPopupMenu() {
        return componentPopupMenu;
    }

    public void setComponentPopupMenu(ULCPopupMenu componentPopupMenu) {
        this.componentPopupMenu = componentPopupMenu;
    }

    public ULCContainer getParent() {
        return parent;
    }

    void setParent(ULCContainer parent) {
        this.parent = parent;
    }

    /**
     * Returns the nearest root pane among this component and its parents, or null.
     */
    public ULCRootPane getRootPane() {
        for (ULCComponent c = this; c != null; c = c.getParent()) {
            if (c instanceof ULCRootPane) {
                return (ULCRootPane) c;
            }
        }
        return null;
    }

    public void registerKeyboardAction(IActionListener action, KeyStroke keyStroke, int condition) {
        // The condition argument is ignored and only one action is kept per keystroke, so a second
        // registration under another condition replaces the first; in ULC, as in Swing, the
        // condition decides when the keystroke fires the action.
        keyboardActions.put(keyStroke, action);
    }

    public IActionListener getActionForKeyStroke(KeyStroke keyStroke) {
        return keyboardActions.get(keyStroke);
    }

    public void resetKeyboardActions() {
        keyboardActions.clear();
    }

    public void addKeyListener(IKeyListener listener) {
        keyListeners.add(listener);
    }

    public void removeKeyListener(IKeyListener listener) {
        keyListeners.remove(listener);
    }

    public IKeyListener[] getKeyListeners() {
        return keyListeners.toArray(new IKeyListener[0]);
    }
}
