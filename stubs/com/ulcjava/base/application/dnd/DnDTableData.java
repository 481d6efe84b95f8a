// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application.dnd;

import com.ulcjava.base.application.ULCTable;

/**
 * Dragged or dropped cells of a table: the table, its selected (view) columns and rows.
 */
public class DnDTableData {

    private final ULCTable table;
    private final int[] selectedColumns;
    private final int[] selectedRows;

    public DnDTableData(ULCTable table, int[] selectedColumns, int[] selectedRows) {
        this.table = table;
        this.selectedColumns = selectedColumns;
        this.selectedRows = selectedRows;
    }

    public ULCTable getTable() {
        return table;
    }

    public int[] getSelectedColumns() {
        return selectedColumns;
    }

    public int[] getSelectedRows() {
        return selectedRows;
    }
}
