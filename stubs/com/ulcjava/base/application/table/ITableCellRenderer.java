// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application.table;

import com.ulcjava.base.application.IRendererComponent;
import com.ulcjava.base.application.ULCTable;

import java.io.Serializable;

/**
 * Gives the component that shows one table cell.
 */
public interface ITableCellRenderer extends Serializable {

    IRendererComponent getTableCellRendererComponent(ULCTable table, Object value, boolean isSelected, boolean hasFocus, int row);
}
