package com.mg.framework.api.ui.widget;

import com.mg.framework.api.ui.ControllableWidget;
import com.mg.framework.support.ui.widget.tree.TreeNode;

/**
 * A widget showing a controller's tree of nodes.
 */
public interface Tree extends ControllableWidget {

    /**
     * Selects the node at the end of the path, given from the root down.
     */
    void setSelectionPath(TreeNode[] path);

    void setSelectionRow(int row);

    int[] getSelectionRows();

}
