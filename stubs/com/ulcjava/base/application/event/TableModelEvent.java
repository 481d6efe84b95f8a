// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application.event;

import com.ulcjava.base.application.table.ITableModel;

import java.util.EventObject;

/**
 * Change of a table model: rows first to last (or HEADER_ROW for a structure change), one column
 * or ALL_COLUMNS, and the kind of change.
 */
public class TableModelEvent extends EventObject {

    public static final int INSERT = 1;
    public static final int UPDATE = 0;
    public static final int DELETE = -1;
    public static final int HEADER_ROW = -1;
    public static final int ALL_COLUMNS = -1;

    private final int firstRow;
    private final int lastRow;
    private final int column;
    private final int type;

    public TableModelEvent(ITableModel source, int firstRow, int lastRow, int column, int type) {
        super(source);
        this.firstRow = firstRow;
        this.lastRow = lastRow;
        this.column = column;
        this.type = type;
    }

    public int getFirstRow() {
        return firstRow;
    }

    public int getLastRow() {
        return lastRow;
    }

    public int getColumn() {
        return column;
    }

    public int getType() {
        return type;
    }
}
