// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application.table;

import com.ulcjava.base.application.event.serializable.ITableModelListener;

import java.io.Serializable;

/**
 * Data of a table: rows by columns, with names, classes and change listeners.
 */
public interface ITableModel extends Serializable {

    int getRowCount();

    int getColumnCount();

    String getColumnName(int column);

    Class<?> getColumnClass(int column);

    Object getValueAt(int row, int column);

    boolean isCellEditable(int row, int column);

    void setValueAt(Object value, int row, int column);

    void addTableModelListener(ITableModelListener listener);

    void removeTableModelListener(ITableModelListener listener);
}
