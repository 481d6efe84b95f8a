package com.mg.framework.support.ui.widget.graph;

/**
 * A node of the graph. The port is the connection point the graph widget gives it once it is
 * shown; edges attach to it.
 */
public abstract class Vertex extends GraphElement {

    private Object port;

    protected Vertex(String label) {
        super(label);
    }

    public Object getPort() {
        return port;
    }

    public void setPort(Object port) {
        this.port = port;
    }
}
