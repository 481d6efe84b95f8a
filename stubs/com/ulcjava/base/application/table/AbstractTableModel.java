// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application.table;

import com.ulcjava.base.application.event.TableModelEvent;
import com.ulcjava.base.application.event.serializable.ITableModelListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Table model base: keeps the listeners and tells them of each change through the fire methods.
 * Cells are read-only and of class Object unless a subclass says otherwise.
 */
public abstract class AbstractTableModel implements ITableModel {

    private final List<ITableModelListener> listeners = new ArrayList<ITableModelListener>();

    public Class<?> getColumnClass(int column) {
        return Object.class;
    }

    public boolean isCellEditable(int row, int column) {
        return false;
    }

    public void setValueAt(Object value, int row, int column) {
    }

    public void addTableModelListener(ITableModelListener listener) {
        listeners.add(listener);
    }

    public void removeTableModelListener(ITableModelListener listener) {
        listeners.remove(listener);
    }

    public void fireTableDataChanged() {
        fireTableChanged(new TableModelEvent(this, 0, Integer.MAX_VALUE, TableModelEvent.ALL_COLUMNS, TableModelEvent.UPDATE));
    }

    public void fireTableStructureChanged() {
        fireTableChanged(new TableModelEvent(this, TableModelEvent.HEADER_ROW, TableModelEvent.HEADER_ROW, TableModelEvent.ALL_COLUMNS,
                TableModelEvent.UPDATE));
    }

    public void fireTableRowsInserted(int firstRow, int lastRow) {
        fireTableChanged(new TableModelEvent(this, firstRow, lastRow, TableModelEvent.ALL_COLUMNS, TableModelEvent.INSERT));
    }

    public void fireTableRowsUpdated(int firstRow, int lastRow) {
        fireTableChanged(new TableModelEvent(this, firstRow, lastRow, TableModelEvent.ALL_COLUMNS, TableModelEvent.UPDATE));
    }

    public void fireTableRowsDeleted(int firstRow, int lastRow) {
        fireTableChanged(new TableModelEvent(this, firstRow, lastRow, TableModelEvent.ALL_COLUMNS, TableModelEvent.DELETE));
    }

    public void fireTableCellUpdated(int row, int column) {
        fireTableChanged(new TableModelEvent(this, row, row, column, TableModelEvent.UPDATE));
    }

    /**
     * Tells every listener, in the order they were added; a listener may remove itself meanwhile.
     */
    public void fireTableChanged(TableModelEvent event) {
        for (ITableModelListener listener : new ArrayList<ITableModelListener>(listeners)) {
            listener.tableChanged(event);
        }
    }
}
