package com.mg.framework.support.ui.widget;

import com.mg.framework.api.ui.widget.TableCellRenderParameters;

import java.util.ArrayList;
import java.util.List;

/**
 * Controller-side table model. Keeps its listeners; the fire methods notify them.
 */
public abstract class TableModel {

    private final List<TableModelListener> listeners = new ArrayList<TableModelListener>();

    public abstract int getRowCount();

    public abstract int getColumnCount();

    public abstract String getColumnName(int column);

    public abstract Object getValueAt(int row, int column);

    public Class<?> getColumnClass(int column) {
        return Object.class;
    }

    /**
     * Display value that replaces the raw value when the table shows decorated values; null keeps
     * the raw value.
     */
    public Object getDecoratorValueAt(int row, int column) {
        return null;
    }

    public boolean isCellEditable(int row, int column) {
        return false;
    }

    /**
     * Cells are read-only by default, so nothing is stored.
     */
    public void setValueAt(Object value, int row, int column) {
    }

    /**
     * Fills the overrides for one cell. Returns false when the cell is painted as is.
     */
    public boolean getCellRenderParameters(TableCellRenderParameters params, int column, int row,
            boolean isSelected, boolean hasFocus) {
        return false;
    }

    public void addTableModelListener(TableModelListener listener) {
        listeners.add(listener);
    }

    public void fireTableStructureChanged() {
        for (TableModelListener listener : listeners) {
            listener.tableStructureChanged();
        }
    }

    public void fireTableRowsUpdated(int fromRow, int toRow) {
        for (TableModelListener listener : listeners) {
            listener.tableRowsUpdated(fromRow, toRow);
        }
    }

    public void fireTableRowsInserted(int fromRow, int toRow) {
        for (TableModelListener listener : listeners) {
            listener.tableRowsInserted(fromRow, toRow);
        }
    }

    public void fireTableRowsDeleted(int fromRow, int toRow) {
        for (TableModelListener listener : listeners) {
            listener.tableRowsDeleted(fromRow, toRow);
        }
    }

    public void fireTableDataChanged() {
        for (TableModelListener listener : listeners) {
            listener.tableChanged();
        }
    }

    public void fireTableCellUpdated(int row, int column) {
        for (TableModelListener listener : listeners) {
            listener.tableCellUpdated(row, column);
        }
    }
}
