// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application;

import com.ulcjava.base.application.event.ActionEvent;
import com.ulcjava.base.application.event.IActionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Combo box: keeps its model, which holds the items and the selection. Setting the selection calls
 * the action listeners, as a choice by the user would.
 */
public class ULCComboBox extends ULCComponent {

    private DefaultComboBoxModel model = new DefaultComboBoxModel();
    private final List<IActionListener> actionListeners = new ArrayList<IActionListener>();

    public DefaultComboBoxModel getModel() {
        return model;
    }

    public void setModel(DefaultComboBoxModel model) {
        this.model = model;
    }

    public void addItem(Object item) {
        model.addElement(item);
    }

    public void removeAllItems() {
        model.removeAllElements();
    }

    /**
     * Index -1 clears the selection.
     */
    public void setSelectedIndex(int index) {
        setSelectedItem(index == -1 ? null : model.getElementAt(index));
    }

    /**
     * Returns -1 when nothing is selected.
     */
    public int getSelectedIndex() {
        return model.getIndexOf(model.getSelectedItem());
    }

    public Object getSelectedItem() {
        return model.getSelectedItem();
    }

    public void setSelectedItem(Object item) {
        model.setSelectedItem(item);
        ActionEvent event = new ActionEvent(this, "comboBoxChanged", 0);
        for (IActionListener listener : new ArrayList<IActionListener>(actionListeners)) {
            listener.actionPerformed(event);
        }
    }

    public void addActionListener(IActionListener listener) {
        actionListeners.add(listener);
    }

    public void removeActionListener(IActionListener listener) {
        actionListeners.remove(listener);
    }
}
