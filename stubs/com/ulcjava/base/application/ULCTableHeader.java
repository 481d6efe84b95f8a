// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application;

/**
 * The column header of one table.
 */
public class ULCTableHeader extends ULCAbstractHeader {

    private final ULCTable table;

    public ULCTableHeader(ULCTable table) {
        this.table = table;
    }

    public ULCTable getTable() {
        return table;
    }
}
