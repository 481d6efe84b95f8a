package com.mg.framework.api.ui.dnd;

/**
 * A widget that takes part in drag and drop.
 */
public interface DnDComponent {

    TransferHandler getTransferHandler();

    /**
     * Null removes the handler.
     */
    void setTransferHandler(TransferHandler transferHandler);

    boolean isDragEnabled();

    void setDragEnabled(boolean dragEnabled);

}
