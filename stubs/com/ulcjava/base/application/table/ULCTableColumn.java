// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application.table;

import java.io.Serializable;

/**
 * One column of a table: the model column it shows, its identifier, header value, width (75 by
 * default) and renderers.
 */
public class ULCTableColumn implements Serializable {

    private final int modelIndex;
    private Object identifier;
    private Object headerValue;
    private int width = 75;
    private ITableCellRenderer cellRenderer;
    private ITableCellRenderer headerRenderer;

    public ULCTableColumn(int modelIndex) {
        this.modelIndex = modelIndex;
    }

    public int getModelIndex() {
        return modelIndex;
    }

    /**
     * Falls back to the header value when no identifier was set.
     */
    public Object getIdentifier() {
        return identifier != null ? identifier : headerValue;
    }

    public void setIdentifier(Object identifier) {
        this.identifier = identifier;
    }

    public Object getHeaderValue() {
        return headerValue;
    }

    public void setHeaderValue(Object headerValue) {
        this.headerValue = headerValue;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Nothing lays the columns out here, so the preferred width is the width.
     */
    public void setPreferredWidth(int preferredWidth) {
        this.width = preferredWidth;
    }

    public ITableCellRenderer getCellRenderer() {
        return cellRenderer;
    }

    public void setCellRenderer(ITableCellRenderer cellRenderer) {
        this.cellRenderer = cellRenderer;
    }

    public ITableCellRenderer getHeaderRenderer() {
        return headerRenderer;
    }

    public void setHeaderRenderer(ITableCellRenderer headerRenderer) {
        this.headerRenderer = headerRenderer;
    }
}
