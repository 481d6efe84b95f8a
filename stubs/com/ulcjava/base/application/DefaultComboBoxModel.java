// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Items of a combo box and the selected item (null for none).
 */
public class DefaultComboBoxModel implements Serializable {

    private final List<Object> items;
    private Object selectedItem;

    public DefaultComboBoxModel() {
        items = new ArrayList<Object>();
    }

    public DefaultComboBoxModel(Object[] items) {
        this.items = new ArrayList<Object>(Arrays.asList(items));
    }

    public int getSize() {
        return items.size();
    }

    public Object getElementAt(int index) {
        return items.get(index);
    }

    /**
     * Returns -1 when the item is not in the list.
     */
    public int getIndexOf(Object item) {
        return items.indexOf(item);
    }

    public void addElement(Object item) {
        items.add(item);
    }

    /**
     * Also clears the selection.
     */
    public void removeAllElements() {
        items.clear();
        selectedItem = null;
    }

    public Object getSelectedItem() {
        return selectedItem;
    }

    public void setSelectedItem(Object selectedItem) {
        this.selectedItem = selectedItem;
    }
}
