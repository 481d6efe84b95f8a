package com.mg.framework.api.ui.dnd;

import com.mg.framework.api.ui.Widget;

import java.util.EnumSet;

/**
 * Decides what a widget allows in drag and drop and carries out drops on it.
 */
public interface TransferHandler {

    /**
     * Actions allowed when dragging from the widget.
     */
    EnumSet<DropAction> getSourceActions();

    /**
     * Actions allowed when dropping on the widget.
     */
    EnumSet<DropAction> getTargetActions();

    /**
     * Called on the source widget after a drop.
     */
    void exportDone(Widget source, Transferable data, DropAction action);

    /**
     * Called on the target widget; returns true when the data was taken.
     */
    boolean importData(Widget target, Transferable data);

}
