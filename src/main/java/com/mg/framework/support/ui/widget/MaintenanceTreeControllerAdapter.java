package com.mg.framework.support.ui.widget;

import com.mg.framework.api.ui.CustomActionDescriptor;
import com.mg.framework.api.ui.widget.MaintenanceTree;
import com.mg.framework.support.ui.widget.tree.TreeNode;

import java.io.Serializable;

/**
 * Controller of a maintenance tree: its model, the selected node and the actions of its popup
 * menu.
 */
public interface MaintenanceTreeControllerAdapter extends TreeControllerAdapter {

    TreeModel getModel();

    /**
     * Called once when the tree is bound to this controller.
     */
    void setTree(MaintenanceTree tree);

    /**
     * Reports the node the user selected.
     */
    void setCurrentNode(TreeNode node);

    /**
     * Identifier of the current node, or null when there is none.
     */
    Serializable getCurrentNodeId();

    void add();

    void edit();

    void view();

    void erase();

    void refresh();

    void setupPermissions();

    CustomActionDescriptor[] getCustomUserActions();

    /**
     * The service the custom actions run against.
     */
    Object getService();
}
