package com.mg.framework.api.ui.widget;

import com.mg.framework.api.ui.ControllableWidget;
import com.mg.framework.support.ui.widget.GraphModelListener;

/**
 * A widget drawing a controller's graph of vertices and edges; it follows the graph's changes.
 */
public interface Graph extends ControllableWidget, GraphModelListener {
}
