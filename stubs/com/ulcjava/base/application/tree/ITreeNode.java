// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application.tree;

/**
 * A node of a tree that knows its parent and children.
 */
public interface ITreeNode {

    ITreeNode getChildAt(int index);

    int getChildCount();

    ITreeNode getParent();

    int getIndex(ITreeNode child);

    boolean isLeaf();
}
