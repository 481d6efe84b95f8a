package com.mg.framework.api.ui.dnd;

/**
 * The data moved by a drag and drop.
 */
public interface Transferable {

    /**
     * Null when there is no data of that flavor.
     */
    DnDData getTransferData(DataFlavor flavor);

}
