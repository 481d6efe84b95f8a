// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application;

import com.ulcjava.base.application.event.TableModelEvent;
import com.ulcjava.base.application.event.serializable.ITableModelListener;
import com.ulcjava.base.application.table.DefaultTableColumnModel;
import com.ulcjava.base.application.table.ITableCellRenderer;
import com.ulcjava.base.application.table.ITableModel;
import com.ulcjava.base.application.table.ULCTableColumn;
import com.ulcjava.base.application.util.Dimension;

import java.util.HashMap;
import java.util.Map;

/**
 * Table widget: keeps its model, one column per model column (made again when the model's
 * structure changes), the row and column selection, the header and the default renderers. Column
 * arguments are view indices; cells are read through the column's model index. Set a model
 * before reading cells.
 */
public class ULCTable extends ULCComponent {

    public static final int AUTO_RESIZE_OFF = 0;

    private ITableModel model;
    private DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
    private final ULCListSelectionModel selectionModel = new ULCListSelectionModel();
    private final ULCListSelectionModel columnSelectionModel = new ULCListSelectionModel();
    private final ULCTableHeader tableHeader = new ULCTableHeader(this);
    private final Map<Class<?>, ITableCellRenderer> defaultRenderers = new HashMap<Class<?>, ITableCellRenderer>();
    private int autoResizeMode = 2;
    private Dimension preferredScrollableViewportSize;

    private final ITableModelListener modelListener = new ITableModelListener() {
        public void tableChanged(TableModelEvent event) {
            if (event.getFirstRow() == TableModelEvent.HEADER_ROW) {
                createColumns();
                clearSelection();
            } else if (event.getType() == TableModelEvent.INSERT) {
                selectionModel.insertIndexInterval(event.getFirstRow(), event.getLastRow() - event.getFirstRow() + 1);
            } else if (event.getType() == TableModelEvent.DELETE) {
                selectionModel.removeIndexInterval(event.getFirstRow(), event.getLastRow());
            } else if (event.getLastRow() == Integer.MAX_VALUE) {
                selectionModel.clearSelection();
            }
        }
    };

    public ITableModel getModel() {
        return model;
    }

    /**
     * Listens to the new model, makes its columns and clears the selection.
     */
    public void setModel(ITableModel model) {
        if (this.model != null) {
            this.model.removeTableModelListener(modelListener);
        }
        this.model = model;
        model.addTableModelListener(modelListener);
        createColumns();
        clearSelection();
    }

    public DefaultTableColumnModel getColumnModel() {
        return columnModel;
    }

    public ULCTableHeader getTableHeader() {
        return tableHeader;
    }

    public void setAutoResizeMode(int autoResizeMode) {
        this.autoResizeMode = autoResizeMode;
    }

    public void setPreferredScrollableViewportSize(Dimension preferredScrollableViewportSize) {
        this.preferredScrollableViewportSize = preferredScrollableViewportSize;
    }

    public int getRowCount() {
        return model.getRowCount();
    }

    public int getColumnCount() {
        return columnModel.getColumnCount();
    }

    /**
     * The header value of the column, or "" when it has none.
     */
    public String getColumnName(int column) {
        Object headerValue = columnModel.getColumn(column).getHeaderValue();
        return headerValue == null ? "" : headerValue.toString();
    }

    public Class<?> getColumnClass(int column) {
        return model.getColumnClass(columnModel.getColumn(column).getModelIndex());
    }

    public Object getValueAt(int row, int column) {
        return model.getValueAt(row, columnModel.getColumn(column).getModelIndex());
    }

    public boolean isCellEditable(int row, int column) {
        return model.isCellEditable(row, columnModel.getColumn(column).getModelIndex());
    }

    /**
     * Returns -1 when no column shows the model column.
     */
    public int convertColumnIndexToView(int modelColumn) {
        for (int i = 0; i < columnModel.getColumnCount(); i++) {
            if (columnModel.getColumn(i).getModelIndex() == modelColumn) {
                return i;
            }
        }
        return -1;
    }

    public void moveColumn(int column, int targetColumn) {
        columnModel.moveColumn(column, targetColumn);
    }

    /**
     * The renderer set for the class or its nearest superclass, or null.
     */
    public ITableCellRenderer getDefaultRenderer(Class<?> columnClass) {
        for (Class<?> c = columnClass; c != null; c = c.getSuperclass()) {
            if (defaultRenderers.containsKey(c)) {
                return defaultRenderers.get(c);
            }
        }
        return null;
    }

    public void setDefaultRenderer(Class<?> columnClass, ITableCellRenderer renderer) {
        defaultRenderers.put(columnClass, renderer);
    }

    /**
     * The row selection.
     */
    public ULCListSelectionModel getSelectionModel() {
        return selectionModel;
    }

    public void setRowSelectionInterval(int index0, int index1) {
        selectionModel.setSelectionInterval(index0, index1);
    }

    public void addRowSelectionInterval(int index0, int index1) {
        selectionModel.addSelectionInterval(index0, index1);
    }

    public void setColumnSelectionInterval(int index0, int index1) {
        columnSelectionModel.setSelectionInterval(index0, index1);
    }

    /**
     * The first selected row, or -1.
     */
    public int getSelectedRow() {
        return selectionModel.getMinSelectionIndex();
    }

    public int[] getSelectedRows() {
        return selectionModel.getSelectedIndices();
    }

    /**
     * The first selected column, or -1.
     */
    public int getSelectedColumn() {
        return columnSelectionModel.getMinSelectionIndex();
    }

    /**
     * Clears the row and the column selection.
     */
    public void clearSelection() {
        selectionModel.clearSelection();
        columnSelectionModel.clearSelection();
    }

    /**
     * There is no view to scroll.
     */
    public void scrollCellToVisible(int row, int column) {
    }

    private void createColumns() {
        columnModel = new DefaultTableColumnModel();
        for (int i = 0; i < model.getColumnCount(); i++) {
            ULCTableColumn column = new ULCTableColumn(i);
            column.setHeaderValue(model.getColumnName(i));
            columnModel.addColumn(column);
        }
    }
}
