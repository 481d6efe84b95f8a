// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application.tree;

import com.ulcjava.base.application.event.ITreeSelectionListener;
import com.ulcjava.base.application.event.TreeSelectionEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Selected paths of a tree, with a selection mode. Each change tells the listeners.
 */
public class ULCTreeSelectionModel implements Serializable {

    public static final int SINGLE_TREE_SELECTION = 1;
    public static final int DISCONTIGUOUS_TREE_SELECTION = 4;

    private int selectionMode = DISCONTIGUOUS_TREE_SELECTION;
    private List<TreePath> paths = new ArrayList<TreePath>();
    private final List<ITreeSelectionListener> listeners = new ArrayList<ITreeSelectionListener>();

    public void setSelectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
    }

    /**
     * A null path clears the selection.
     */
    public void setSelectionPath(TreePath path) {
        setSelectionPaths(path == null ? new TreePath[0] : new TreePath[] {path});
    }

    /**
     * Selects the given paths; in single selection mode only the first.
     */
    public void setSelectionPaths(TreePath[] newPaths) {
        List<TreePath> next = new ArrayList<TreePath>(Arrays.asList(newPaths));
        if (selectionMode == SINGLE_TREE_SELECTION && next.size() > 1) {
            next = next.subList(0, 1);
        }
        if (!next.equals(paths)) {
            paths = next;
            TreeSelectionEvent event = new TreeSelectionEvent(this);
            for (ITreeSelectionListener listener : new ArrayList<ITreeSelectionListener>(listeners)) {
                listener.valueChanged(event);
            }
        }
    }

    public void clearSelection() {
        setSelectionPaths(new TreePath[0]);
    }

    /**
     * Returns the last selected path, or null.
     */
    public TreePath getSelectionPath() {
        return paths.isEmpty() ? null : paths.get(paths.size() - 1);
    }

    public TreePath[] getSelectionPaths() {
        return paths.toArray(new TreePath[0]);
    }

    public void addTreeSelectionListener(ITreeSelectionListener listener) {
        listeners.add(listener);
    }
}
