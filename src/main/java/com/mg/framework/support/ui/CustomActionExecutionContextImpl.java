package com.mg.framework.support.ui;

import com.mg.framework.api.ui.CustomActionListener;

import java.io.Serializable;

/**
 * What a custom action runs on: its name, the service of the table or tree, the selected
 * identifiers (or null) and the listener told when it ends.
 */
public class CustomActionExecutionContextImpl {

    private final String actionName;
    private final Object service;
    private final Serializable[] selectedIdentifiers;
    private final CustomActionListener listener;

    public CustomActionExecutionContextImpl(String actionName, Object service, Serializable[] selectedIdentifiers,
            CustomActionListener listener) {
        this.actionName = actionName;
        this.service = service;
        this.selectedIdentifiers = selectedIdentifiers;
        this.listener = listener;
    }

    public String getActionName() {
        return actionName;
    }

    public Object getService() {
        return service;
    }

    public Serializable[] getSelectedIdentifiers() {
        return selectedIdentifiers;
    }

    public CustomActionListener getListener() {
        return listener;
    }
}
