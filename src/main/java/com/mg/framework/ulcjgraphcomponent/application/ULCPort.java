package com.mg.framework.ulcjgraphcomponent.application;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A connection point of a cell. It knows its parent cell and the edges attached to it.
 */
public class ULCPort extends ULCGraphCell {
    private ULCGraphCell parent;
    private final List<ULCEdge> edges = new ArrayList<ULCEdge>();

    public ULCPort() {
        super(null);
    }

    public ULCGraphCell getParent() {
        return parent;
    }

    void setParent(ULCGraphCell parent) {
        this.parent = parent;
    }

    public List<ULCEdge> getEdges() {
        return Collections.unmodifiableList(edges);
    }

    void addEdge(ULCEdge edge) {
        if (!edges.contains(edge)) {
            edges.add(edge);
        }
    }

    void removeEdge(ULCEdge edge) {
        edges.remove(edge);
    }
}
