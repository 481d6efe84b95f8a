/*
 * Base for table models that show a reordered or filtered view of a source model through a list of
 * source row indices. Displayed row i reads and writes source row fIndices.get(i), while column
 * data passes straight through. The model registers itself as a listener on the source and leaves
 * the reaction to source changes to subclasses.
 */
package com.mg.framework.support.ui.widget.ulc;

import com.mg.framework.api.ui.View;
import com.ulcjava.base.application.event.serializable.ITableModelListener;
import com.ulcjava.base.application.table.AbstractTableModel;
import com.ulcjava.base.application.table.ITableModel;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public abstract class DecoratedTableModel extends AbstractTableModel implements
        ITableModelListener {
    private ITableModel fModel;

    /**
     * Maps each displayed row to a source row. It starts empty, so no rows show until a subclass
     * fills it.
     */
    private List<Integer> fIndices;

    protected View view;

    public DecoratedTableModel(ITableModel sourceModel,
            View view) {
        fModel = sourceModel;
        fModel.addTableModelListener(this);
        fIndices = new ArrayList<Integer>();
        this.view = view;
    }

    public ITableModel getModel() {
        return fModel;
    }

    protected List<Integer> getIndices() {
        return fIndices;
    }

    public int getRowCount() {
        return getIndices().size();
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        return getModel().getValueAt(getRealRow(rowIndex), columnIndex);
    }

    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        getModel().setValueAt(value, getRealRow(rowIndex), columnIndex);
    }

    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return getModel().isCellEditable(getRealRow(rowIndex), columnIndex);
    }

    public int getRealRow(int mappedRow) {
        // A displayed row outside the list throws IndexOutOfBoundsException.
        return getIndices().get(mappedRow).intValue();
    }

    public int getMappedRow(int realRow) {
        // Returns -1 when the source row is not shown.
        return getIndices().indexOf(new Integer(realRow));
    }

    /**
     * Shifts every stored source row at or after fromRow by offset. For example, [0, 2, 5] with
     * fromRow 2 and offset 1 becomes [0, 3, 6]; a negative offset moves them up instead.
     */
    protected void moveIndices(int fromRow, int offset) {
        ListIterator<Integer> iterator = getIndices().listIterator();
        while (iterator.hasNext()) {
            int realRow = iterator.next().intValue();
            if (realRow >= fromRow) {
                iterator.set(new Integer(realRow + offset));
            }
        }
    }

    public int getColumnCount() {
        return fModel.getColumnCount();
    }

    public String getColumnName(int columnIndex) {
        return fModel.getColumnName(columnIndex);
    }

    public Class<?> getColumnClass(int columnIndex) {
        return fModel.getColumnClass(columnIndex);
    }
}
