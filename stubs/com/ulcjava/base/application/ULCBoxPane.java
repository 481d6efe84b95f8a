// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application;

import com.ulcjava.base.shared.IDefaults;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * A grid filled cell by cell, row by row: each added component takes the next free cells
 * (its span), {@link #skip} leaves cells empty. With 0 columns all cells lie in one row.
 */
public class ULCBoxPane extends ULCContainer implements IDefaults {

    private int columns;
    private int rows;
    private int nextCell;
    private final Map<ULCComponent, Cell> cells = new IdentityHashMap<ULCComponent, Cell>();

    /**
     * One row.
     */
    public ULCBoxPane() {
        this(0, 1);
    }

    /**
     * One column when vertical, else one row.
     */
    public ULCBoxPane(boolean vertical) {
        this(vertical ? 1 : 0, vertical ? 0 : 1);
    }

    public ULCBoxPane(int columns, int rows) {
        this.columns = columns;
        this.rows = rows;
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    @Override
    public void add(ULCComponent component) {
        add(1, 0.0, 0.0, BOX_EXPAND_EXPAND, component);
    }

    public void add(String alignment, ULCComponent component) {
        add(1, 0.0, 0.0, alignment, component);
    }

    public void add(int horizontalSpan, String alignment, ULCComponent component) {
        add(horizontalSpan, 0.0, 0.0, alignment, component);
    }

    public void add(double weightX, double weightY, String alignment, ULCComponent component) {
        add(1, weightX, weightY, alignment, component);
    }

    public void add(int horizontalSpan, double weightX, double weightY, String alignment, ULCComponent component) {
        super.add(component);
        cells.put(component, new Cell(nextCell, horizontalSpan, weightX, weightY, alignment));
        nextCell += horizontalSpan;
    }

    /**
     * Leaves the next cells empty.
     */
    public void skip(int count) {
        nextCell += count;
    }

    /**
     * The column of the component's first cell, or -1 if it is not in this pane.
     */
    public int getColumnOf(ULCComponent component) {
        Cell cell = cells.get(component);
        if (cell == null) {
            return -1;
        }
        return columns > 0 ? cell.position % columns : cell.position;
    }

    /**
     * The number of columns the component spans, or -1 if it is not in this pane.
     */
    public int getHorizontalSpanOf(ULCComponent component) {
        Cell cell = cells.get(component);
        return cell == null ? -1 : cell.span;
    }

    @Override
    public void remove(ULCComponent component) {
        super.remove(component);
        cells.remove(component);
    }

    @Override
    public void removeAll() {
        super.removeAll();
        cells.clear();
        nextCell = 0;
    }

    private static final class Cell implements java.io.Serializable {
        private final int position;
        private final int span;
        private final double weightX;
        private final double weightY;
        private final String alignment;

        Cell(int position, int span, double weightX, double weightY, String alignment) {
            this.position = position;
            this.span = span;
            this.weightX = weightX;
            this.weightY = weightY;
            this.alignment = alignment;
        }
    }
}
