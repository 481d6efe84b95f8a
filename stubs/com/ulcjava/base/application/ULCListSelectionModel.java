// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application;

import com.ulcjava.base.application.event.IListSelectionListener;
import com.ulcjava.base.application.event.ListSelectionEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

/**
 * Selected indices of a list, or of the rows or columns of a table, with a selection mode. Each
 * change tells the listeners.
 */
public class ULCListSelectionModel implements Serializable {

    public static final int SINGLE_SELECTION = 0;
    public static final int MULTIPLE_INTERVAL_SELECTION = 2;

    private int selectionMode = MULTIPLE_INTERVAL_SELECTION;
    private BitSet selected = new BitSet();
    private final List<IListSelectionListener> listeners = new ArrayList<IListSelectionListener>();

    public void setSelectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
    }

    /**
     * Selects index0 to index1 only; in single selection mode only index1.
     */
    public void setSelectionInterval(int index0, int index1) {
        BitSet next = new BitSet();
        if (selectionMode == SINGLE_SELECTION) {
            next.set(index1);
        } else {
            next.set(Math.min(index0, index1), Math.max(index0, index1) + 1);
        }
        change(next);
    }

    /**
     * Adds index0 to index1 to the selection; other modes than multiple interval replace it.
     */
    public void addSelectionInterval(int index0, int index1) {
        if (selectionMode != MULTIPLE_INTERVAL_SELECTION) {
            setSelectionInterval(index0, index1);
            return;
        }
        BitSet next = (BitSet) selected.clone();
        next.set(Math.min(index0, index1), Math.max(index0, index1) + 1);
        change(next);
    }

    public void clearSelection() {
        change(new BitSet());
    }

    /**
     * Shifts the selected indices at or after index by length, for inserted rows or items.
     */
    public void insertIndexInterval(int index, int length) {
        BitSet next = new BitSet();
        for (int i = selected.nextSetBit(0); i >= 0; i = selected.nextSetBit(i + 1)) {
            next.set(i < index ? i : i + length);
        }
        change(next);
    }

    /**
     * Drops index0 to index1 and moves the later selected indices up, for removed rows or items.
     */
    public void removeIndexInterval(int index0, int index1) {
        int first = Math.min(index0, index1);
        int last = Math.max(index0, index1);
        BitSet next = new BitSet();
        for (int i = selected.nextSetBit(0); i >= 0; i = selected.nextSetBit(i + 1)) {
            if (i < first) {
                next.set(i);
            } else if (i > last) {
                next.set(i - (last - first + 1));
            }
        }
        change(next);
    }

    /**
     * Returns -1 when nothing is selected.
     */
    public int getMinSelectionIndex() {
        return selected.nextSetBit(0);
    }

    public int[] getSelectedIndices() {
        return selected.stream().toArray();
    }

    public void addListSelectionListener(IListSelectionListener listener) {
        listeners.add(listener);
    }

    private void change(BitSet next) {
        BitSet changed = (BitSet) selected.clone();
        changed.xor(next);
        selected = next;
        if (!changed.isEmpty()) {
            ListSelectionEvent event = new ListSelectionEvent(this, changed.nextSetBit(0), changed.length() - 1);
            for (IListSelectionListener listener : new ArrayList<IListSelectionListener>(listeners)) {
                listener.valueChanged(event);
            }
        }
    }
}
