package com.mg.framework.ulcjgraphcomponent.application.event;

import java.util.EventListener;

/**
 * Told of every change of a graph model.
 */
public interface IGraphModelListener extends EventListener {

    void graphChanged(UlcGraphModelEvent event);
}
