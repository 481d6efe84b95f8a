// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application;

import com.ulcjava.base.application.dnd.TransferHandler;
import com.ulcjava.base.application.event.ITreeSelectionListener;
import com.ulcjava.base.application.tree.DefaultTreeModel;
import com.ulcjava.base.application.tree.ITreeModel;
import com.ulcjava.base.application.tree.TreePath;
import com.ulcjava.base.application.tree.ULCTreeSelectionModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Tree widget: keeps its model, the expanded paths and the selection. Rows are the visible nodes
 * in display order: the root is row 0, and the children of an expanded node follow it.
 */
public class ULCTree extends ULCComponent {

    private ITreeModel model = new DefaultTreeModel(null);
    private final ULCTreeSelectionModel selectionModel = new ULCTreeSelectionModel();
    private final Set<TreePath> expandedPaths = new HashSet<TreePath>();
    private boolean dragEnabled;
    private TransferHandler transferHandler;

    public ITreeModel getModel() {
        return model;
    }

    /**
     * A new model starts collapsed and unselected.
     */
    public void setModel(ITreeModel model) {
        this.model = model;
        expandedPaths.clear();
        selectionModel.clearSelection();
    }

    public ULCTreeSelectionModel getSelectionModel() {
        return selectionModel;
    }

    public void addTreeSelectionListener(ITreeSelectionListener listener) {
        selectionModel.addTreeSelectionListener(listener);
    }

    /**
     * Returns the last node of the last selected path, or null.
     */
    public Object getLastSelectedPathComponent() {
        TreePath path = selectionModel.getSelectionPath();
        return path == null ? null : path.getLastPathComponent();
    }

    public void setSelectionPath(TreePath path) {
        selectionModel.setSelectionPath(path);
    }

    /**
     * A row that is not shown clears the selection.
     */
    public void setSelectionRow(int row) {
        List<TreePath> rows = getRowPaths();
        selectionModel.setSelectionPath(row >= 0 && row < rows.size() ? rows.get(row) : null);
    }

    /**
     * Rows of the selected paths that are shown, in selection order.
     */
    public int[] getSelectionRows() {
        List<TreePath> rows = getRowPaths();
        List<Integer> result = new ArrayList<Integer>();
        for (TreePath path : selectionModel.getSelectionPaths()) {
            int row = rows.indexOf(path);
            if (row >= 0) {
                result.add(row);
            }
        }
        return result.stream().mapToInt(Integer::intValue).toArray();
    }

    /**
     * Expands every node that has children.
     */
    public void expandAll() {
        Object root = model.getRoot();
        if (root != null) {
            expand(new TreePath(root));
        }
    }

    /**
     * There is nothing to scroll; the parents of the path are expanded so that it is shown.
     */
    public void scrollPathToVisible(TreePath path) {
        for (TreePath p = path.getParentPath(); p != null; p = p.getParentPath()) {
            expandedPaths.add(p);
        }
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public void setDragEnabled(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
    }

    public TransferHandler getTransferHandler() {
        return transferHandler;
    }

    public void setTransferHandler(TransferHandler transferHandler) {
        this.transferHandler = transferHandler;
    }

    private void expand(TreePath path) {
        Object node = path.getLastPathComponent();
        int count = model.getChildCount(node);
        if (count > 0) {
            expandedPaths.add(path);
            for (int i = 0; i < count; i++) {
                expand(path.pathByAddingChild(model.getChild(node, i)));
            }
        }
    }

    private List<TreePath> getRowPaths() {
        List<TreePath> rows = new ArrayList<TreePath>();
        Object root = model.getRoot();
        if (root != null) {
            addRows(new TreePath(root), rows);
        }
        return rows;
    }

    private void addRows(TreePath path, List<TreePath> rows) {
        rows.add(path);
        if (expandedPaths.contains(path)) {
            Object node = path.getLastPathComponent();
            for (int i = 0; i < model.getChildCount(node); i++) {
                addRows(path.pathByAddingChild(model.getChild(node, i)), rows);
            }
        }
    }
}
