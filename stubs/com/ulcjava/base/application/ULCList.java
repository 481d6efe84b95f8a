// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application;

/**
 * List widget: keeps its model of items and the selected indices, in single or multiple selection
 * mode (see ULCListSelectionModel). The selection is not moved when items change; a new model
 * clears it.
 */
public class ULCList extends ULCComponent {

    private DefaultListModel model = new DefaultListModel();
    private final ULCListSelectionModel selectionModel = new ULCListSelectionModel();

    public DefaultListModel getModel() {
        return model;
    }

    public void setModel(DefaultListModel model) {
        this.model = model;
        selectionModel.clearSelection();
    }

    public void setSelectionMode(int selectionMode) {
        selectionModel.setSelectionMode(selectionMode);
    }

    /**
     * Index -1 clears the selection.
     */
    public void setSelectedIndex(int index) {
        if (index == -1) {
            selectionModel.clearSelection();
        } else {
            selectionModel.setSelectionInterval(index, index);
        }
    }

    /**
     * The first selected index, or -1.
     */
    public int getSelectedIndex() {
        return selectionModel.getMinSelectionIndex();
    }

    public int[] getSelectedIndices() {
        return selectionModel.getSelectedIndices();
    }

    /**
     * The item at the first selected index, or null when nothing (or no item there) is selected.
     */
    public Object getSelectedValue() {
        int index = getSelectedIndex();
        return index >= 0 && index < model.getSize() ? model.getElementAt(index) : null;
    }
}
