/*
 * Abstract base for graph controllers that keeps the registered graph listeners and broadcasts
 * element changes to them. Each fire method wraps the element in one event and hands that same
 * event to every listener, in the order they were added.
 */
package com.mg.framework.support.ui.widget;

import com.mg.framework.support.ui.widget.graph.Edge;
import com.mg.framework.support.ui.widget.graph.GraphElement;
import com.mg.framework.support.ui.widget.graph.Vertex;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of a graph controller. Keeps the graph listeners; the fire methods tell them about added
 * and removed elements.
 */
public abstract class GraphController implements GraphControllerAdapter {

    /**
     * Nothing checks for duplicates, so a listener added twice is notified twice.
     */
    private final List<GraphModelListener> listeners = new ArrayList<GraphModelListener>();

    public void addGraphModelListener(GraphModelListener listener) {
        listeners.add(listener);
    }

    public void fireVertexAdded(Vertex vertex) {
        GraphModelEvent event = new GraphModelEvent(vertex);
        for (GraphModelListener listener : listeners) {
            listener.vertexAdded(event);
        }
    }

    public void fireEdgeAdded(Edge edge) {
        GraphModelEvent event = new GraphModelEvent(edge);
        for (GraphModelListener listener : listeners) {
            listener.edgeAdded(event);
        }
    }

    /**
     * Vertices and edges share this one callback, so listeners must inspect the event's cell to
     * tell them apart.
     */
    public void fireCellRemoved(GraphElement element) {
        GraphModelEvent event = new GraphModelEvent(element);
        for (GraphModelListener listener : listeners) {
            listener.cellRemoved(event);
        }
    }
}
