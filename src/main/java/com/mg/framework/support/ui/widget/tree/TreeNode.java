package com.mg.framework.support.ui.widget.tree;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Node of a controller's tree: display text, user object, parent and children.
 */
public class TreeNode implements Serializable {

    private final String text;
    private final Object userObject;
    private TreeNode parent;
    private final List<TreeNode> children = new ArrayList<TreeNode>();

    public TreeNode(String text, Object userObject) {
        this.text = text;
        this.userObject = userObject;
    }

    public String getText() {
        return text;
    }

    public Object getUserObject() {
        return userObject;
    }

    public TreeNode getParent() {
        return parent;
    }

    public int getChildCount() {
        return children.size();
    }

    public TreeNode getChildAt(int index) {
        return children.get(index);
    }

    /**
     * Appends a child and makes this node its parent.
     */
    public void add(TreeNode child) {
        child.parent = this;
        children.add(child);
    }
}
