// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application.tree;

import java.io.Serializable;

/**
 * Data of a tree: a root and the children of each node.
 */
public interface ITreeModel extends Serializable {

    Object getRoot();

    Object getChild(Object parent, int index);

    int getChildCount(Object parent);
}
