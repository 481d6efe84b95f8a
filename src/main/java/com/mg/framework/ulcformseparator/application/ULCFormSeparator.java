package com.mg.framework.ulcformseparator.application;

import com.ulcjava.base.application.ULCComponent;
import com.ulcjava.base.application.event.ActionEvent;
import com.ulcjava.base.application.event.IActionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled separator above a group of form fields. A click folds or unfolds the group: the action
 * listeners hear "false" when it folds and "true" when it unfolds.
 */
public class ULCFormSeparator extends ULCComponent {
    private String title;
    private boolean folded;
    private final List<IActionListener> actionListeners = new ArrayList<IActionListener>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isFolded() {
        return folded;
    }

    /**
     * Shows the separator folded, for a group that is already hidden, and tells no listener: it
     * offers to expand the group, so the next click emits "true".
     */
    public void expand() {
        folded = true;
    }

    public void addActionListener(IActionListener listener) {
        actionListeners.add(listener);
    }

    public void removeActionListener(IActionListener listener) {
        actionListeners.remove(listener);
    }

    /**
     * Does what a user click does: flips the state and tells the action listeners whether the
     * group is now shown.
     */
    public void doClick() {
        folded = !folded;
        ActionEvent event = new ActionEvent(this, String.valueOf(!folded), 0);
        for (IActionListener listener : actionListeners.toArray(new IActionListener[0])) {
            listener.actionPerformed(event);
        }
    }
}
