package com.mg.framework.support.ui.widget;

/**
 * Receives the change notifications of a {@link TreeModel}.
 */
public interface TreeModelListener {

    void treeStructureChanged();
}
