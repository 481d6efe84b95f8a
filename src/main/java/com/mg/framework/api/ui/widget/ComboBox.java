package com.mg.framework.api.ui.widget;

import com.mg.framework.api.ui.FieldEditor;

/**
 * An editor that lets the user pick one of a list of items.
 */
public interface ComboBox extends FieldEditor {

    /**
     * Replaces the items; no item is selected afterwards.
     */
    void setItems(Object[] items);

}
