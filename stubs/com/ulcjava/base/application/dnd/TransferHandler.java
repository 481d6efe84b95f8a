// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application.dnd;

import com.ulcjava.base.application.ULCComponent;

import java.io.Serializable;

/**
 * Drag-and-drop handler of a component. Action codes: none 0, copy 1, move 2, copy or move 3,
 * link 1 << 30. This base allows no action and imports nothing.
 */
public class TransferHandler implements Serializable {

    public int getSourceActions(ULCComponent component) {
        return 0;
    }

    public int getTargetActions(ULCComponent component) {
        return 0;
    }

    public void exportDone(ULCComponent source, Transferable data, int action) {
    }

    public boolean importData(ULCComponent target, Transferable data) {
        return false;
    }
}
