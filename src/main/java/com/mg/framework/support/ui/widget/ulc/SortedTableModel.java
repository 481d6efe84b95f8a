package com.mg.framework.support.ui.widget.ulc;

import com.mg.framework.api.ui.View;
import com.ulcjava.base.application.event.TableModelEvent;
import com.ulcjava.base.application.table.ITableModel;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Shows the rows of a source model sorted by one or more columns, all ascending or all
 * descending. Unsorted, the rows keep the source order. Any change of the source sorts again.
 */
public class SortedTableModel extends DecoratedTableModel {
    private int[] sortedColumns = new int[0];

    private boolean ascending = true;

    public SortedTableModel(ITableModel sourceModel, View view) {
        super(sourceModel, view);
        reindex();
    }

    /**
     * Nulls come first, values of one Comparable class compare naturally, anything else by its
     * text.
     */
    @SuppressWarnings("unchecked")
    private static int compareValues(Object value1, Object value2) {
        if (value1 == null || value2 == null) {
            return value1 == null ? (value2 == null ? 0 : -1) : 1;
        }
        if (value1 instanceof Comparable && value1.getClass().isInstance(value2)) {
            return ((Comparable<Object>) value1).compareTo(value2);
        }
        return value1.toString().compareTo(value2.toString());
    }

    /**
     * Rebuilds the row list from the source and sorts it. Rows that compare equal keep their
     * source order.
     */
    private void reindex() {
        List<Integer> indices = getIndices();
        indices.clear();
        for (int i = 0; i < getModel().getRowCount(); i++) {
            indices.add(Integer.valueOf(i));
        }
        if (sortedColumns.length > 0) {
            Collections.sort(indices, new Comparator<Integer>() {
                public int compare(Integer row1, Integer row2) {
                    for (int column : sortedColumns) {
                        int result = compareValues(getModel().getValueAt(row1.intValue(), column),
                                getModel().getValueAt(row2.intValue(), column));
                        if (result != 0) {
                            return ascending ? result : -result;
                        }
                    }
                    return 0;
                }
            });
        }
    }

    /**
     * Sorts by the given model columns, the first one deciding first. An empty array restores the
     * source order.
     */
    public void sort(int[] columns, boolean ascending) {
        this.sortedColumns = columns.clone();
        this.ascending = ascending;
        reindex();
        fireTableDataChanged();
    }

    /**
     * The model columns sorted by, empty when unsorted.
     */
    public int[] getSortedColumns() {
        return sortedColumns.clone();
    }

    public boolean isAscending() {
        return ascending;
    }

    /**
     * A new column structure drops the sort, since its columns may be gone.
     */
    public void tableChanged(TableModelEvent event) {
        boolean structureChanged = event.getFirstRow() == TableModelEvent.HEADER_ROW;
        if (structureChanged) {
            sortedColumns = new int[0];
        }
        reindex();
        if (structureChanged) {
            fireTableStructureChanged();
        } else {
            fireTableDataChanged();
        }
    }
}
