package com.mg.framework.support.ui.widget.ulc;

import com.mg.framework.support.ui.ulc.ULCUtils;
import com.ulcjava.base.application.ULCTable;
import com.ulcjava.base.application.event.ActionEvent;
import com.ulcjava.base.application.event.IActionListener;
import com.ulcjava.base.application.table.DefaultTableCellRenderer;
import com.ulcjava.base.application.table.ULCTableColumn;

import java.awt.event.InputEvent;
import java.util.ArrayList;
import java.util.List;

/**
 * Listens to the table header and sorts the rows of the table's SortedTableModel by the clicked
 * column. The header's action command is the view index of that column. A click sorts by that
 * column alone, ascending, and a repeated click flips the direction. With Ctrl the column is added
 * to the sort columns (or, if already there, the direction flips). The same records stay selected.
 */
public class SortTableColumnHandler implements IActionListener {
    private static final String ASCENDING_ICON = "com/mg/framework/resources/sortascendingicon.png";

    private static final String DESCENDING_ICON = "com/mg/framework/resources/sortdescendingicon.png";

    private ULCTable table;

    public SortTableColumnHandler(ULCTable table) {
        this.table = table;
    }

    public void actionPerformed(ActionEvent event) {
        SortedTableModel model = (SortedTableModel) table.getModel();
        int column = table.getColumnModel().getColumn(Integer.parseInt(event.getActionCommand())).getModelIndex();
        int[] columns = model.getSortedColumns();
        int position = columns.length;
        for (int i = 0; i < columns.length; i++) {
            if (columns[i] == column) {
                position = i;
            }
        }

        boolean ascending;
        if ((event.getModifiers() & InputEvent.CTRL_MASK) != 0 && columns.length > 0) {
            ascending = position < columns.length ? !model.isAscending() : model.isAscending();
            if (position == columns.length) {
                int[] more = new int[columns.length + 1];
                System.arraycopy(columns, 0, more, 0, columns.length);
                more[columns.length] = column;
                columns = more;
            }
        } else {
            ascending = !(columns.length == 1 && position == 0 && model.isAscending());
            columns = new int[] { column };
        }

        int[] selected = AbstractTable.getSelectedRows(table, table.getSelectedRows());
        model.sort(columns, ascending);
        table.clearSelection();
        for (int row : selected) {
            int mappedRow = model.getMappedRow(row);
            table.addRowSelectionInterval(mappedRow, mappedRow);
        }

        List<ULCTableColumn> sorted = new ArrayList<ULCTableColumn>();
        for (int i = 0; i < table.getColumnCount(); i++) {
            ULCTableColumn tableColumn = table.getColumnModel().getColumn(i);
            for (int sortedColumn : columns) {
                if (tableColumn.getModelIndex() == sortedColumn) {
                    sorted.add(tableColumn);
                }
            }
        }
        setHeaderIcons(sorted);
    }

    /**
     * Only the given columns show the direction icon of the model's sort.
     */
    private void setHeaderIcons(List<ULCTableColumn> sorted) {
        boolean ascending = ((SortedTableModel) table.getModel()).isAscending();
        for (int i = 0; i < table.getColumnCount(); i++) {
            ULCTableColumn column = table.getColumnModel().getColumn(i);
            DefaultTableCellRenderer renderer = null;
            if (sorted.contains(column)) {
                renderer = new DefaultTableCellRenderer();
                renderer.setIcon(ULCUtils.loadIcon(ascending ? ASCENDING_ICON : DESCENDING_ICON));
            }
            column.setHeaderRenderer(renderer);
        }
    }

    /**
     * Marks the given column as the one sorted by, in the model's direction, and clears the
     * marks of the other columns.
     */
    public void updateHeaderIcons(ULCTableColumn sorted) {
        List<ULCTableColumn> columns = new ArrayList<ULCTableColumn>();
        columns.add(sorted);
        setHeaderIcons(columns);
    }
}
