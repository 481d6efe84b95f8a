// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application.table;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The columns of a table in view order.
 */
public class DefaultTableColumnModel implements Serializable {

    private final List<ULCTableColumn> columns = new ArrayList<ULCTableColumn>();

    public ULCTableColumn getColumn(int viewIndex) {
        return columns.get(viewIndex);
    }

    public int getColumnCount() {
        return columns.size();
    }

    public void addColumn(ULCTableColumn column) {
        columns.add(column);
    }

    /**
     * Takes the column at view index from out and puts it at view index to; the others shift.
     */
    public void moveColumn(int from, int to) {
        columns.add(to, columns.remove(from));
    }
}
