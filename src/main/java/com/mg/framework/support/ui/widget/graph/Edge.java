package com.mg.framework.support.ui.widget.graph;

/**
 * A directed connection from a source vertex to a target vertex.
 */
public class Edge extends GraphElement {

    private final Vertex source;
    private final Vertex target;

    public Edge(String label, Vertex source, Vertex target) {
        super(label);
        this.source = source;
        this.target = target;
    }

    public Vertex getSource() {
        return source;
    }

    public Vertex getTarget() {
        return target;
    }
}
