package com.mg.framework.api.ui.dnd;

/**
 * Which side of a drag and drop the data describes: what was dragged or where it was dropped.
 */
public enum DataFlavor {
    DRAG_FLAVOR,
    DROP_FLAVOR
}
