/*
 * Abstract controller-side tree model: subclasses supply the root node, and
 * fireTreeStructureChanged tells every registered listener, in the order they were added, that the
 * whole structure may have changed.
 */
package com.mg.framework.support.ui.widget;

import com.mg.framework.support.ui.widget.tree.TreeNode;

import java.util.ArrayList;
import java.util.List;

/**
 * Controller-side tree model. Keeps its listeners; fireTreeStructureChanged notifies them.
 */
public abstract class TreeModel {

    private final List<TreeModelListener> listeners = new ArrayList<TreeModelListener>();

    public abstract TreeNode getRootNode();

    public void addTreeModelListener(TreeModelListener listener) {
        listeners.add(listener);
    }

    public void fireTreeStructureChanged() {
        for (TreeModelListener listener : listeners) {
            listener.treeStructureChanged();
        }
    }
}
