/*
 * Shows a controller-driven hierarchy in a ULC tree, with a fixed right-click menu whose add,
 * edit, view, erase, refresh and permission items forward to the controller adapter. setAdapter
 * stores that adapter, then initTree links the controller and view both ways: tree selection
 * updates the controller's current node, and the controller's model notifies this widget through
 * treeStructureChanged. The view shows a tree of TreeNodeAdapter wrappers copied from the
 * controller's TreeNode hierarchy. Any change in structure rebuilds that whole tree. The menu
 * listeners read treeAdapter when they fire, so they depend on setAdapter having run first.
 * Read-only mode disables only the add, edit and erase items.
 */
package com.mg.framework.support.ui.widget.ulc;

import com.mg.framework.api.ui.CustomActionListener;
import com.mg.framework.api.ui.dnd.DnDComponent;
import com.mg.framework.api.ui.dnd.TransferHandler;
import com.mg.framework.api.ui.widget.MaintenanceTree;
import com.mg.framework.service.CustomActionManagerLocator;
import com.mg.framework.support.Messages;
import com.mg.framework.support.ui.CustomActionExecutionContextImpl;
import com.mg.framework.support.ui.UIUtils;
import com.mg.framework.support.ui.ulc.ULCUtils;
import com.mg.framework.support.ui.widget.MaintenanceTreeControllerAdapter;
import com.mg.framework.support.ui.widget.TreeModelListener;
import com.mg.framework.support.ui.widget.dnd.ulc.TransferHandlerAdapter;
import com.mg.framework.support.ui.widget.tree.TreeNode;
import com.ulcjava.base.application.ULCComponent;
import com.ulcjava.base.application.ULCMenuItem;
import com.ulcjava.base.application.ULCPopupMenu;
import com.ulcjava.base.application.ULCTree;
import com.ulcjava.base.application.event.ActionEvent;
import com.ulcjava.base.application.event.IActionListener;
import com.ulcjava.base.application.event.ITreeSelectionListener;
import com.ulcjava.base.application.event.TreeSelectionEvent;
import com.ulcjava.base.application.tree.DefaultTreeModel;
import com.ulcjava.base.application.tree.ITreeModel;
import com.ulcjava.base.application.tree.ITreeNode;
import com.ulcjava.base.application.tree.TreePath;
import com.ulcjava.base.application.tree.ULCTreeSelectionModel;
import com.ulcjava.base.application.util.KeyStroke;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implementation of <code>MaintenanceTree</code> interface on ULC platform.
 *
 * @see MaintenanceTree
 *
 */
public class MaintenanceTreeImpl extends AbstractWidget<ULCTree> implements MaintenanceTree,
        TreeModelListener, DnDComponent {

    /**
     * Assigned only in setAdapter, and read later by the menu listeners, the custom action
     * listener and treeStructureChanged.
     */
    private MaintenanceTreeControllerAdapter treeAdapter;
    /**
     * Holds the last applied read-only state, so doSetReadOnly changes menu items only when the
     * state actually changes.
     */
    private boolean isReadOnly = false;
    /**
     * Keeps the framework handler so getTransferHandler can return it, while the ULC tree receives
     * a wrapping TransferHandlerAdapter instead.
     */
    private TransferHandler transferHandler = null;
    /**
     * Created lazily by getCustomActionListener, then shared by every custom action run from this
     * tree.
     */
    protected CustomActionListener customActionListener = null;

    public MaintenanceTreeImpl() {
        super();
        delegate = new ULCTree();
        // The menu item names set below are the keys that doSetReadOnly searches for, so renaming
        // an item changes which items read-only mode disables.
        ULCPopupMenu treeMenu = new ULCPopupMenu();
        Messages message = Messages.getInstance();

        // Insert triggers add. Like every item here, its listener catches any Throwable and passes
        // it to UIUtils.handleException, so a failing controller call is reported and does not
        // escape into ULC event dispatch.
        ULCMenuItem menuItem = new ULCMenuItem(message.getMessage("AddButton"), ULCUtils.loadIcon("com/mg/framework/resources/addbuttonicon.png"));
        menuItem.setName("addMenuItem");
        menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, 0));
        menuItem.addActionListener(new IActionListener() {
            public void actionPerformed(ActionEvent event) {
                try {
                    treeAdapter.add();
                } catch (Throwable e) {
                    UIUtils.handleException(e);
                }
            }
        });
        treeMenu.add(menuItem);

        menuItem = new ULCMenuItem(message.getMessage("EditButton"), ULCUtils.loadIcon("com/mg/framework/resources/editbuttonicon.png"));
        menuItem.setName("editMenuItem");
        menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0));
        menuItem.addActionListener(new IActionListener() {
            public void actionPerformed(ActionEvent event) {
                try {
                    treeAdapter.edit();
                } catch (Throwable e) {
                    UIUtils.handleException(e);
                }
            }
        });
        treeMenu.add(menuItem);

        menuItem = new ULCMenuItem(message.getMessage("ViewButton"), ULCUtils.loadIcon("com/mg/framework/resources/viewbuttonicon.png"));
        menuItem.setName("viewMenuItem");
        // View uses Ctrl+F2 so that it does not clash with edit, which is bound to plain F2.
        menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F2, InputEvent.CTRL_MASK));
        menuItem.addActionListener(new IActionListener() {
            public void actionPerformed(ActionEvent event) {
                try {
                    treeAdapter.view();
                } catch (Throwable e) {
                    UIUtils.handleException(e);
                }
            }
        });
        treeMenu.add(menuItem);

        menuItem = new ULCMenuItem(message.getMessage("EraseButton"), ULCUtils.loadIcon("com/mg/framework/resources/erasebuttonicon.png"));
        menuItem.setName("eraseMenuItem");
        menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
        menuItem.addActionListener(new IActionListener() {
            public void actionPerformed(ActionEvent event) {
                try {
                    treeAdapter.erase();
                } catch (Throwable e) {
                    UIUtils.handleException(e);
                }
            }
        });
        treeMenu.add(menuItem);

        treeMenu.addSeparator();
        
        menuItem = new ULCMenuItem(message.getMessage("RefreshButton"), ULCUtils.loadIcon("com/mg/framework/resources/refreshbuttonicon.png"));
        menuItem.setName("refreshMenuItem");
        menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0));
        menuItem.addActionListener(new IActionListener() {
            public void actionPerformed(ActionEvent event) {
                try {
                    treeAdapter.refresh();
                } catch (Throwable e) {
                    UIUtils.handleException(e);
                }
            }
        });
        treeMenu.add(menuItem);

        treeMenu.addSeparator();

        menuItem = new ULCMenuItem(message.getMessage("PermissionButton"), ULCUtils.loadIcon("com/mg/framework/resources/permissionbuttonicon.png"));
        menuItem.setName("permissionMenuItem");
        menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F7, 0));
        menuItem.addActionListener(new IActionListener() {
            public void actionPerformed(ActionEvent event) {
                try {
					treeAdapter.setupPermissions();
				} catch (Throwable e) {
					UIUtils.handleException(e);
				}
            }
        });
        treeMenu.add(menuItem);

        delegate.setComponentPopupMenu(treeMenu);
        ULCUtils.workaroundSunBug4107667(delegate);
    }

    @Override
    protected boolean doGetReadOnly() {
        return isReadOnly;
    }

    @Override
    protected void doSetReadOnly(boolean readOnly) {
        // Separators and custom action items are also visited, but they match none of the three
        // names. View, refresh and permission items stay enabled in read-only mode.
        if (readOnly != isReadOnly) {
            ULCPopupMenu popupMenu = delegate.getComponentPopupMenu();
            for (ULCComponent component : popupMenu.getComponents()) {
                String name = component.getName();
                if ("addMenuItem".equals(name)
                        || "editMenuItem".equals(name)
                        || "eraseMenuItem".equals(name)) {
                    component.setEnabled(!readOnly);
                }
            }
            isReadOnly = readOnly;
        }
    }

    /**
     * Order of steps: give the controller this tree, listen for selection, build and expand the
     * view model, force single selection, then subscribe to model changes. When the selection is
     * cleared, the last selected component is null and the controller keeps its previous current
     * node.
     */
    public void initTree(final MaintenanceTreeControllerAdapter treeController) {
        treeController.setTree(this);
        delegate.addTreeSelectionListener(new ITreeSelectionListener() {

            public void valueChanged(TreeSelectionEvent event) {
                try {
                    TreeNodeAdapter treeNode = (TreeNodeAdapter) delegate.getLastSelectedPathComponent();
                    if (treeNode != null) {
                        treeController.setCurrentNode(treeNode.nodeImpl);
                    }
                } catch (Throwable e) {
                    UIUtils.handleException(e);
                }
            }
        });

        // The wrapper tree is a snapshot of the controller's tree at this moment. Later model
        // changes show up only when treeStructureChanged rebuilds it.
        delegate.setModel(createTreeModel(treeController.getModel().getRootNode()));
        delegate.expandAll();
        // single tree selection
        delegate.getSelectionModel().setSelectionMode(ULCTreeSelectionModel.SINGLE_TREE_SELECTION);
        // Registering this widget is what makes the model call treeStructureChanged.
        treeController.getModel().addTreeModelListener(this);
    }

    /**
     * The root wrapper has a null parent, and its constructor recursively wraps every descendant.
     */
    private ITreeModel createTreeModel(TreeNode rootNode) {
        return new DefaultTreeModel(new TreeNodeAdapter(null, rootNode));
    }

    /**
     * Recursively searches for a tree node in a tree. Start naturally at the
     * root. <code>nodes</code> is an array of path identifying a node.
     *
     */
    private TreePath findByNodes(ULCTree tree, TreePath parent, Object[] nodes, int depth, boolean byName) {
        // Depth-first match of a path: the node at this level must equal nodes[depth]. At the last
        // index the current path is returned; otherwise each child is tried at depth + 1 and the
        // first hit wins. Example: for {root, A, B}, root matches index 0, child A matches index
        // 1, child B matches index 2 = length - 1, so the result is root/A/B. If nodes[0] is not
        // the root's TreeNode, the result is null straight away.
        TreeNodeAdapter node = (TreeNodeAdapter) parent.getLastPathComponent();
        Object o = node;
        if (byName) {
            o = ((TreeNodeAdapter) o).nodeImpl.getText();
        }
        if (((TreeNodeAdapter) o).nodeImpl.equals(nodes[depth])) {
            if (depth == nodes.length - 1) {
                return parent;
            }

            if (node.getChildCount() >= 0) {
                for (int i = 0; i < node.getChildCount(); i++) {
                    ITreeNode n = node.getChildAt(i);
                    TreePath path = parent.pathByAddingChild(n);
                    TreePath result = findByNodes(tree, path, nodes, depth + 1, byName);
                    // Found a match
                    if (result != null) {
                        return result;
                    }
                }
            }
        }

        // No match at this branch
        return null;
    }

    /**
     * Read-only ULC view of one framework TreeNode. The children list is filled once at
     * construction and never updated. getIndex relies on equals, which is not overridden here, so
     * it finds only the very same wrapper instance and returns -1 for any other object.
     */
    public class TreeNodeAdapter implements ITreeNode, Serializable {

        private List<ITreeNode> children = new ArrayList<ITreeNode>();
        private TreeNode nodeImpl = null;
        private ITreeNode parent;

        public TreeNodeAdapter(ITreeNode parent, TreeNode nodeImpl) {
            this.nodeImpl = nodeImpl;
            this.parent = parent;

            // The whole subtree is wrapped eagerly and recursively, and each child receives this
            // wrapper as its parent.
            for (int i = 0; i < nodeImpl.getChildCount(); i++) {
                children.add(new TreeNodeAdapter(this, nodeImpl.getChildAt(i)));
            }
        }

        public TreeNode getTreeNode() {
            return nodeImpl;
        }

        @Override
        public String toString() {
            // The tree renders the node's text as its label.
            return nodeImpl.getText();
        }

        public ITreeNode getChildAt(int index) {
            return children.get(index);
        }

        public int getChildCount() {
            return children.size();
        }

        public ITreeNode getParent() {
            return parent;
        }

        public int getIndex(ITreeNode child) {
            return children.indexOf(child);
        }

        public boolean isLeaf() {
            return children.size() == 0;
        }
    }

    /**
     * @return the customActionListener
     */
    protected CustomActionListener getCustomActionListener() {
        // completed asks the controller to refresh only when the action reports that a refresh is
        // needed; aborted does nothing.
        if (customActionListener == null) {
            customActionListener = new CustomActionListener() {

                public void aborted() {
                }

                public void completed(boolean refreshNeeded) {
                    if (refreshNeeded) {
                        treeAdapter.refresh();
                    }
                }
            };
        }
        return customActionListener;
    }

    /**
     * Handles the custom user actions added to the popup menu. It builds an execution context from
     * the menu item's action command, the controller's service and the current node id, passed as
     * a one-element array or as null when no node is current.
     */
    private class CustomUserActionListener implements IActionListener {

        private MaintenanceTreeControllerAdapter tree;

        private CustomUserActionListener(MaintenanceTreeControllerAdapter tree) {
            this.tree = tree;
        }

        public void actionPerformed(ActionEvent event) {
            try {
                Serializable[] selectedIdentifiers = null;
                
                if (tree.getCurrentNodeId() != null) {
                    selectedIdentifiers = new Serializable[]{tree.getCurrentNodeId()};
                }

                CustomActionExecutionContextImpl context = new CustomActionExecutionContextImpl(event.getActionCommand(), tree.getService(), selectedIdentifiers,
                        getCustomActionListener());
                CustomActionManagerLocator.locate().executeAction(context);
            } catch (Throwable e) {
                UIUtils.handleException(e);
            }
        }
    }

    /**
     * The field is assigned before initTree runs, so the menu listeners can use it once the tree
     * is live. The custom action items are added to the existing popup menu afterwards.
     */
    public void setAdapter(Object adapter) {
        treeAdapter = (MaintenanceTreeControllerAdapter) adapter;
        initTree(treeAdapter);
        ULCUtils.setupPopupMenuCustomAction(delegate, treeAdapter.getCustomUserActions(), new CustomUserActionListener(treeAdapter));
    }

    /**
     * Replaces the whole view model with fresh wrappers built from the controller's current root,
     * then expands every node again.
     */
    public void treeStructureChanged() {
        delegate.setModel(createTreeModel(treeAdapter.getModel().getRootNode()));
        delegate.expandAll();
    }

   
	public TransferHandler getTransferHandler() {
		return transferHandler;
	}

	
	public boolean isDragEnabled() {
		return delegate.isDragEnabled();
	}

	
	public void setDragEnabled(boolean dragEnabled) {
		delegate.setDragEnabled(dragEnabled);
	}

	
	/**
	 * A null handler clears drag-and-drop handling on the ULC tree; a non-null one is wrapped for
	 * ULC.
	 */
	public void setTransferHandler(TransferHandler transferHandler) {
		this.transferHandler = transferHandler;
		delegate.setTransferHandler(transferHandler != null ? new TransferHandlerAdapter(transferHandler): null);
	}
	
	public void setSelectionRow(int row) {
		delegate.setSelectionRow(row);	
	}
	
	public int [] getSelectionRows(){
		return delegate.getSelectionRows();
	}

	/**
	 * Does nothing for null or empty input. nodes must run from the root's TreeNode down to the
	 * target, compared by equals. If no path matches, the current selection stays as it is.
	 */
	public void setSelectionPath(TreeNode[] nodes) {
		if(!(nodes != null && nodes.length != 0)) {
			return;
		}
		ITreeNode root = (ITreeNode) delegate.getModel().getRoot();
		if (root != null) {
            TreePath path=findByNodes(delegate, new TreePath(root), nodes, 0, false);
            if (path != null) {
                delegate.setSelectionPath(path);
                delegate.scrollPathToVisible(path);
            }
        }
	}
	

}
