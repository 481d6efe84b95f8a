// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application;

import com.ulcjava.base.application.event.ActionEvent;
import com.ulcjava.base.application.event.IActionListener;
import com.ulcjava.base.application.event.IValueChangedListener;
import com.ulcjava.base.application.event.ValueChangedEvent;
import com.ulcjava.base.application.util.ULCIcon;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of buttons and menu items: text, icon, action command, selection, group and listeners.
 * {@link #doClick()} does what a user click does.
 */
public class ULCAbstractButton extends ULCComponent {

    private String text;
    private ULCIcon icon;
    private String actionCommand;
    private int mnemonic;
    private boolean selected;
    private ULCButtonGroup group;
    private final List<IActionListener> actionListeners = new ArrayList<IActionListener>();
    private final List<IValueChangedListener> valueChangedListeners = new ArrayList<IValueChangedListener>();

    public ULCAbstractButton() {
    }

    public ULCAbstractButton(String text, ULCIcon icon) {
        this.text = text;
        this.icon = icon;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public ULCIcon getIcon() {
        return icon;
    }

    public void setIcon(ULCIcon icon) {
        this.icon = icon;
    }

    /**
     * The command set, else the text.
     */
    public String getActionCommand() {
        return actionCommand != null ? actionCommand : text;
    }

    public void setActionCommand(String actionCommand) {
        this.actionCommand = actionCommand;
    }

    public void setMnemonic(int mnemonic) {
        this.mnemonic = mnemonic;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Selecting a button of a group deselects the others; no listener hears it.
     */
    public void setSelected(boolean selected) {
        if (selected && group != null) {
            group.select(this);
        } else {
            this.selected = selected;
        }
    }

    void setSelectedState(boolean selected) {
        this.selected = selected;
    }

    public void setGroup(ULCButtonGroup group) {
        if (this.group != null) {
            this.group.remove(this);
        }
        this.group = group;
        if (group != null) {
            group.add(this);
        }
    }

    public void addActionListener(IActionListener listener) {
        actionListeners.add(listener);
    }

    public void removeActionListener(IActionListener listener) {
        actionListeners.remove(listener);
    }

    public IActionListener[] getActionListeners() {
        return actionListeners.toArray(new IActionListener[0]);
    }

    public void addValueChangedListener(IValueChangedListener listener) {
        valueChangedListeners.add(listener);
    }

    /**
     * Does what a user click does: a toggle button flips its selection (a grouped one only gets
     * selected) and each button whose selection changed tells its value-changed listeners; then
     * the action listeners hear the action command.
     */
    public void doClick() {
        if (isToggle()) {
            ULCAbstractButton previous = group != null ? group.getSelected() : null;
            boolean wasSelected = selected;
            setSelected(group != null || !selected);
            if (previous != null && previous != this) {
                previous.fireValueChanged();
            }
            if (selected != wasSelected) {
                fireValueChanged();
            }
        }
        ActionEvent event = new ActionEvent(this, getActionCommand(), 0);
        for (IActionListener listener : getActionListeners()) {
            listener.actionPerformed(event);
        }
    }

    /**
     * Whether a click flips the selection.
     */
    boolean isToggle() {
        return false;
    }

    private void fireValueChanged() {
        ValueChangedEvent event = new ValueChangedEvent(this);
        for (IValueChangedListener listener : valueChangedListeners.toArray(new IValueChangedListener[0])) {
            listener.valueChanged(event);
        }
    }
}
