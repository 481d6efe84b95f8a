package com.mg.framework.api.ui.dnd;

import com.mg.framework.api.ui.widget.Table;

/**
 * Drag and drop data of a table: the table and the cells selected in it. Rows are the model's
 * rows.
 */
public class DnDTableData implements DnDData {

    private final Table table;

    private final int[] selectedColumns;

    private final int[] selectedRows;

    public DnDTableData(Table table, int[] selectedColumns, int[] selectedRows) {
        this.table = table;
        this.selectedColumns = selectedColumns;
        this.selectedRows = selectedRows;
    }

    public Table getTable() {
        return table;
    }

    public int[] getSelectedColumns() {
        return selectedColumns;
    }

    public int[] getSelectedRows() {
        return selectedRows;
    }

}
