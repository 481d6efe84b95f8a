package com.mg.framework.support.ui.widget;

/**
 * What a table widget needs from its controller: the model, and a place to report the selection.
 */
public interface TableControllerAdapter {

    TableModel getModel();

    /**
     * Reports the selected rows, as model rows, whenever the table selection changes.
     */
    void setSelectedRows(int[] rows);
}
