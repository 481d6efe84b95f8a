package com.mg.framework.support.ui.widget;

import com.mg.framework.support.ui.widget.graph.GraphElement;

/**
 * Tells a graph listener which element was added or removed.
 */
public class GraphModelEvent {

    private final GraphElement cell;

    public GraphModelEvent(GraphElement cell) {
        this.cell = cell;
    }

    public GraphElement getCell() {
        return cell;
    }
}
