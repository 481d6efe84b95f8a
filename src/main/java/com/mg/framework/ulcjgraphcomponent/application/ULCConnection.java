package com.mg.framework.ulcjgraphcomponent.application;

/**
 * One end of an edge attached to a port: the source end or the target end.
 */
public class ULCConnection {
    private final ULCEdge edge;
    private final ULCPort port;
    private final boolean isSource;

    public ULCConnection(ULCEdge edge, ULCPort port, boolean isSource) {
        this.edge = edge;
        this.port = port;
        this.isSource = isSource;
    }

    public ULCEdge getEdge() {
        return edge;
    }

    public ULCPort getPort() {
        return port;
    }

    public boolean isSource() {
        return isSource;
    }
}
