// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application.tree;

import java.io.Serializable;
import java.util.Arrays;

/**
 * The nodes from the root down to one node of a tree. Two paths are equal when their nodes are.
 */
public class TreePath implements Serializable {

    private final TreePath parentPath;
    private final Object lastPathComponent;

    public TreePath(Object singlePath) {
        this(null, singlePath);
    }

    private TreePath(TreePath parentPath, Object lastPathComponent) {
        this.parentPath = parentPath;
        this.lastPathComponent = lastPathComponent;
    }

    public Object getLastPathComponent() {
        return lastPathComponent;
    }

    /**
     * Returns null for a path of one node.
     */
    public TreePath getParentPath() {
        return parentPath;
    }

    public TreePath pathByAddingChild(Object child) {
        return new TreePath(this, child);
    }

    public Object[] getPath() {
        int count = 0;
        for (TreePath p = this; p != null; p = p.parentPath) {
            count++;
        }
        Object[] result = new Object[count];
        for (TreePath p = this; p != null; p = p.parentPath) {
            result[--count] = p.lastPathComponent;
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TreePath && Arrays.equals(getPath(), ((TreePath) o).getPath());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(getPath());
    }
}
