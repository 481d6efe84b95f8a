// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application.dnd;

import com.ulcjava.base.application.ULCTree;
import com.ulcjava.base.application.tree.TreePath;

/**
 * Dragged or dropped nodes of a tree: the tree and the paths.
 */
public class DnDTreeData {

    private final ULCTree tree;
    private final TreePath[] treePaths;

    public DnDTreeData(ULCTree tree, TreePath[] treePaths) {
        this.tree = tree;
        this.treePaths = treePaths;
    }

    public ULCTree getTree() {
        return tree;
    }

    public TreePath[] getTreePaths() {
        return treePaths;
    }
}
