package com.mg.framework.api.ui.widget;

/**
 * A tree with the popup actions to maintain its nodes (add, edit, view, erase...).
 */
public interface MaintenanceTree extends Tree {
}
