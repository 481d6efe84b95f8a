package com.mg.framework.api.ui.dnd;

import com.mg.framework.api.ui.widget.Tree;
import com.mg.framework.support.ui.widget.tree.TreeNode;

/**
 * Drag and drop data of a tree: the tree and the nodes at the ends of the paths involved.
 */
public class DnDTreeData implements DnDData {

    private final Tree tree;

    private final TreeNode[] treeNodes;

    public DnDTreeData(Tree tree, TreeNode[] treeNodes) {
        this.tree = tree;
        this.treeNodes = treeNodes;
    }

    public Tree getTree() {
        return tree;
    }

    public TreeNode[] getTreeNodes() {
        return treeNodes;
    }

}
