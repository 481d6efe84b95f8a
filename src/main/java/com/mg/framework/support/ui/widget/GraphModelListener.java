package com.mg.framework.support.ui.widget;

/**
 * Receives the changes of a controller's graph.
 */
public interface GraphModelListener {

    void vertexAdded(GraphModelEvent event);

    void edgeAdded(GraphModelEvent event);

    void cellRemoved(GraphModelEvent event);
}
