// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application.tree;

/**
 * Tree model over a tree of ITreeNode objects.
 */
public class DefaultTreeModel implements ITreeModel {

    private final ITreeNode root;

    public DefaultTreeModel(ITreeNode root) {
        this.root = root;
    }

    public Object getRoot() {
        return root;
    }

    public Object getChild(Object parent, int index) {
        return ((ITreeNode) parent).getChildAt(index);
    }

    public int getChildCount(Object parent) {
        return ((ITreeNode) parent).getChildCount();
    }
}
