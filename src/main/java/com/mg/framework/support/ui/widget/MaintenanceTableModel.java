package com.mg.framework.support.ui.widget;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Table model of a maintenance table. Its columns are the visible entries of the column infos, in
 * list order; the controller supplies rows, values and the keys of the selected rows.
 */
public abstract class MaintenanceTableModel extends TableModel {

    private final List<TableColumnInfo> columnInfos;

    protected MaintenanceTableModel(List<TableColumnInfo> columnInfos) {
        this.columnInfos = columnInfos;
    }

    /**
     * Primary keys of the selected rows.
     */
    public abstract Serializable[] getSelectedPrimaryKeys();

    public List<TableColumnInfo> getColumnInfos() {
        return columnInfos;
    }

    /**
     * Shows the columns whose names are listed and hides the others.
     */
    public void setVisibleColumns(List<String> names) {
        for (TableColumnInfo info : columnInfos) {
            info.setVisible(names.contains(info.getName()));
        }
        fireTableStructureChanged();
    }

    /**
     * The visible column at the given table column index.
     */
    public TableColumnInfo getVisibleColumn(int column) {
        return getVisibleColumns().get(column);
    }

    private List<TableColumnInfo> getVisibleColumns() {
        List<TableColumnInfo> result = new ArrayList<TableColumnInfo>();
        for (TableColumnInfo info : columnInfos) {
            if (info.isVisible()) {
                result.add(info);
            }
        }
        return result;
    }

    @Override
    public int getColumnCount() {
        return getVisibleColumns().size();
    }

    @Override
    public String getColumnName(int column) {
        return getVisibleColumn(column).getTitle();
    }

    @Override
    public Class<?> getColumnClass(int column) {
        return getVisibleColumn(column).getColumnClass();
    }
}
