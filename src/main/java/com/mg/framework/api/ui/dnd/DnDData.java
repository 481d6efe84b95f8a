package com.mg.framework.api.ui.dnd;

/**
 * Data of one side of a drag and drop.
 */
public interface DnDData {
}
