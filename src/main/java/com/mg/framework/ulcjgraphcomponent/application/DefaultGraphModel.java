package com.mg.framework.ulcjgraphcomponent.application;

import com.mg.framework.ulcjgraphcomponent.application.event.IGraphModelListener;
import com.mg.framework.ulcjgraphcomponent.application.event.UlcGraphModelEvent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A graph model: its root cells in insertion order, with their attributes and the connections of
 * their edges. Every insert, remove and edit is reported to the model listeners.
 */
public class DefaultGraphModel {
    private final List<IGraphCell> roots = new ArrayList<IGraphCell>();
    private final List<IGraphModelListener> listeners = new ArrayList<IGraphModelListener>();

    public void addGraphModelListener(IGraphModelListener listener) {
        listeners.add(listener);
    }

    public void removeGraphModelListener(IGraphModelListener listener) {
        listeners.remove(listener);
    }

    public List<IGraphCell> getRoots() {
        return new ArrayList<IGraphCell>(roots);
    }

    public boolean contains(IGraphCell cell) {
        return roots.contains(cell);
    }

    /**
     * Adds the cells as roots, puts the given attributes on them and attaches the edges of the
     * connection set (which may be null) to their ports.
     */
    public void insert(IGraphCell[] cells, Map<IGraphCell, ULCAttributeMap> attributes,
            ULCConnectionSet connectionSet) {
        List<IGraphCell> inserted = new ArrayList<IGraphCell>();
        for (IGraphCell cell : cells) {
            if (!roots.contains(cell)) {
                roots.add(cell);
                inserted.add(cell);
            }
            ULCAttributeMap attrs = attributes == null ? null : attributes.get(cell);
            if (attrs != null) {
                cell.getAttributes().putAll(attrs);
            }
        }
        if (connectionSet != null) {
            for (ULCConnection connection : connectionSet.getConnections()) {
                connection.getEdge().connect(connection.getPort(), connection.isSource());
            }
        }
        fire(inserted.toArray(new IGraphCell[0]), null, null);
    }

    /**
     * Removes those of the cells that are roots of this model. A removed edge leaves its ports; the
     * edges at a removed cell's ports lose that end. Nothing is reported if no cell was a root.
     */
    public void remove(IGraphCell[] cells) {
        List<IGraphCell> removed = new ArrayList<IGraphCell>();
        for (IGraphCell cell : cells) {
            if (!roots.remove(cell)) {
                continue;
            }
            removed.add(cell);
            if (cell instanceof ULCEdge) {
                ((ULCEdge) cell).connect(null, true);
                ((ULCEdge) cell).connect(null, false);
            } else if (cell instanceof ULCGraphCell) {
                for (ULCPort port : ((ULCGraphCell) cell).getPorts()) {
                    for (ULCEdge edge : new ArrayList<ULCEdge>(port.getEdges())) {
                        if (edge.getSource() == port) {
                            edge.connect(null, true);
                        }
                        if (edge.getTarget() == port) {
                            edge.connect(null, false);
                        }
                    }
                }
            }
        }
        if (!removed.isEmpty()) {
            fire(null, removed.toArray(new IGraphCell[0]), null);
        }
    }

    /**
     * Puts the attributes on their cells, as when the user moves or resizes them, and reports the
     * changed attributes. Cells that are not roots of this model are skipped.
     */
    public void edit(Map<IGraphCell, ULCAttributeMap> attributes) {
        Map<IGraphCell, ULCAttributeMap> changed = new LinkedHashMap<IGraphCell, ULCAttributeMap>();
        for (Map.Entry<IGraphCell, ULCAttributeMap> entry : attributes.entrySet()) {
            if (roots.contains(entry.getKey())) {
                entry.getKey().getAttributes().putAll(entry.getValue());
                changed.put(entry.getKey(), entry.getValue());
            }
        }
        if (!changed.isEmpty()) {
            fire(null, null, changed);
        }
    }

    private void fire(IGraphCell[] inserted, IGraphCell[] removed,
            Map<IGraphCell, ULCAttributeMap> attributes) {
        UlcGraphModelEvent event = new UlcGraphModelEvent(this, inserted, removed, attributes);
        for (IGraphModelListener listener : new ArrayList<IGraphModelListener>(listeners)) {
            listener.graphChanged(event);
        }
    }
}
