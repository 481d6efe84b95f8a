package com.mg.framework.support.ui.widget;

import com.mg.framework.support.ui.widget.graph.GraphElement;

/**
 * What a graph widget needs from its controller: the elements to show, and a place to report
 * selections and changed elements.
 */
public interface GraphControllerAdapter {

    Iterable<GraphElement> getElements();

    /**
     * Reports a selection change: for each element, whether it became selected (true) or was
     * deselected (false). An element may be null when the widget has none for a cell.
     */
    void selectCells(GraphElement[] elements, boolean[] areNewRoots);

    /**
     * Reports an element the user changed, e.g. a moved or resized rectangle.
     */
    void cellChanged(GraphElement element);
}
