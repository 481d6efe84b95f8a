// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application;

import com.ulcjava.base.application.event.IInternalFrameListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A frame inside a {@link ULCDesktopPane}.
 */
public class ULCInternalFrame extends ULCRootPane {

    private boolean closable;
    private boolean resizable;
    private boolean maximizable;
    private boolean iconifiable;
    private boolean icon;
    private boolean selected;
    private final List<IInternalFrameListener> internalFrameListeners = new ArrayList<IInternalFrameListener>();

    public ULCInternalFrame() {
        setVisible(false);
    }

    public void setClosable(boolean closable) {
        this.closable = closable;
    }

    public void setResizable(boolean resizable) {
        this.resizable = resizable;
    }

    public void setMaximizable(boolean maximizable) {
        this.maximizable = maximizable;
    }

    public void setIconifiable(boolean iconifiable) {
        this.iconifiable = iconifiable;
    }

    public boolean isIcon() {
        return icon;
    }

    public void setIcon(boolean icon) {
        this.icon = icon;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * There is no client drawing the frames, so there is no stacking order to change.
     */
    public void moveToFront() {
    }

    /**
     * Hides the frame and takes it out of its desktop.
     */
    public void dispose() {
        setVisible(false);
        if (getParent() != null) {
            getParent().remove(this);
        }
    }

    public void addInternalFrameListener(IInternalFrameListener listener) {
        internalFrameListeners.add(listener);
    }

    public IInternalFrameListener[] getInternalFrameListeners() {
        return internalFrameListeners.toArray(new IInternalFrameListener[0]);
    }
}
