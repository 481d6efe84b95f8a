package com.mg.framework.support.ui.widget.ulc;

import com.mg.framework.api.ui.widget.Table;
import com.mg.framework.support.ui.ulc.FindDialog;
import com.mg.framework.support.ui.ulc.TableKeySelectionManager;
import com.mg.framework.support.ui.ulc.TableLookAheadAction;
import com.mg.framework.support.ui.ulc.ULCUtils;
import com.mg.framework.support.ui.widget.TableControllerAdapter;
import com.mg.framework.support.ui.widget.TableModel;
import com.ulcjava.base.application.ULCTable;
import com.ulcjava.base.application.event.IListSelectionListener;
import com.ulcjava.base.application.event.ListSelectionEvent;
import com.ulcjava.base.application.event.TableModelEvent;
import com.ulcjava.base.application.event.serializable.ITableModelListener;
import com.ulcjava.base.application.table.ULCTableColumn;
import com.ulcjava.base.application.util.KeyStroke;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Base of the tables: shows the controller's model sorted by header clicks, renders cells through
 * the model's overrides and reports the selection to the controller as model rows. Typing selects
 * by prefix; Ctrl+F opens the find dialog.
 */
public abstract class AbstractTable extends AbstractWidget<ULCTable> implements Table {
    private Set<FindDialog> findDialogs = new HashSet<FindDialog>();

    private int[] keptRows;

    public AbstractTable() {
        isLong = true;
        isScrollable = true;
    }

    /**
     * Maps shown rows to the rows of the source model. Rows of a table without a row-mapping
     * model are returned as they are.
     */
    public static int[] getSelectedRows(ULCTable table, int[] rows) {
        if (!(table.getModel() instanceof DecoratedTableModel)) {
            return rows;
        }
        DecoratedTableModel model = (DecoratedTableModel) table.getModel();
        int[] result = new int[rows.length];
        for (int i = 0; i < rows.length; i++) {
            result[i] = model.getRealRow(rows[i]);
        }
        return result;
    }

    /**
     * Each column keeps the format of the renderer it had and gains the model's overrides.
     */
    private void setCellRenderers(TableModel model) {
        for (int i = 0; i < delegate.getColumnCount(); i++) {
            ULCTableColumn column = delegate.getColumnModel().getColumn(i);
            column.setCellRenderer(ULCUtils.cloneTableCellRendererFormat(
                    new TableCellRenderer(column.getModelIndex(), model), delegate, i));
        }
    }

    protected void initTable(final TableControllerAdapter adapter) {
        TableModelAdapter source = new TableModelAdapter(adapter, view, true);
        // Before the sorted model sorts again on a cell or row change of the controller's model,
        // the selected model rows are kept, moved past inserted and deleted rows, to be selected again.
        source.addTableModelListener(new ITableModelListener() {
            public void tableChanged(TableModelEvent event) {
                keptRows = event.getFirstRow() == TableModelEvent.HEADER_ROW || event.getLastRow() == Integer.MAX_VALUE
                        ? null : getSelectedRows(delegate, delegate.getSelectedRows());
                int count = event.getLastRow() - event.getFirstRow() + 1;
                for (int i = 0; keptRows != null && i < keptRows.length; i++) {
                    if (event.getType() == TableModelEvent.INSERT && keptRows[i] >= event.getFirstRow()) {
                        keptRows[i] += count;
                    } else if (event.getType() == TableModelEvent.DELETE && keptRows[i] >= event.getFirstRow()) {
                        keptRows[i] = keptRows[i] > event.getLastRow() ? keptRows[i] - count : -1;
                    }
                }
            }
        });
        final SortedTableModel model = new SortedTableModel(source, view);
        delegate.setModel(model);
        setCellRenderers(adapter.getModel());
        // The table makes new columns on a structure change (it listens first), so they get
        // renderers again.
        model.addTableModelListener(new ITableModelListener() {
            public void tableChanged(TableModelEvent event) {
                if (event.getFirstRow() == TableModelEvent.HEADER_ROW) {
                    setCellRenderers(adapter.getModel());
                }
                for (int i = 0; keptRows != null && i < keptRows.length; i++) {
                    int mappedRow = model.getMappedRow(keptRows[i]);
                    if (mappedRow != -1) {
                        delegate.addRowSelectionInterval(mappedRow, mappedRow);
                    }
                }
                keptRows = null;
            }
        });
        delegate.getTableHeader().addActionListener(new SortTableColumnHandler(delegate));
        delegate.getSelectionModel().addListSelectionListener(new IListSelectionListener() {
            public void valueChanged(ListSelectionEvent event) {
                adapter.setSelectedRows(getSelectedRows(delegate, delegate.getSelectedRows()));
            }
        });
        delegate.addKeyListener(new TableKeySelectionManager(delegate));
        delegate.registerKeyboardAction(new TableLookAheadAction(delegate, findDialogs),
                KeyStroke.getKeyStroke(KeyEvent.VK_F, InputEvent.CTRL_MASK), 0);
    }

    /**
     * Closes the find dialogs still open on this table. The model, columns and name stay, so the
     * layout can still be saved.
     */
    @Override
    protected void doDispose() {
        for (FindDialog dialog : new ArrayList<FindDialog>(findDialogs)) {
            dialog.close();
        }
    }
}
