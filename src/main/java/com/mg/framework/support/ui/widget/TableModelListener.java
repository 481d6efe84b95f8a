package com.mg.framework.support.ui.widget;

/**
 * Receives the change notifications of a {@link TableModel}.
 */
public interface TableModelListener {

    void tableStructureChanged();

    void tableRowsUpdated(int fromRow, int toRow);

    void tableRowsInserted(int fromRow, int toRow);

    void tableRowsDeleted(int fromRow, int toRow);

    /**
     * Any cell may have changed, the row count too.
     */
    void tableChanged();

    void tableCellUpdated(int row, int column);
}
