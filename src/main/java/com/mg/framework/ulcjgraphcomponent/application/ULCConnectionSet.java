/*
 * Collects edge-to-port connections in the order added, for DefaultGraphModel.insert to apply
 * together.
 */
package com.mg.framework.ulcjgraphcomponent.application;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Connections that a model applies together with an insert.
 */
public class ULCConnectionSet {
    private final List<ULCConnection> connections = new ArrayList<ULCConnection>();

    public void addConnection(ULCConnection connection) {
        connections.add(connection);
    }

    /**
     * Callers get a read-only view that still reflects later additions.
     */
    public List<ULCConnection> getConnections() {
        return Collections.unmodifiableList(connections);
    }
}
