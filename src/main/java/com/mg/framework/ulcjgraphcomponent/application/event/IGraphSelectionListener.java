package com.mg.framework.ulcjgraphcomponent.application.event;

import java.util.EventListener;

/**
 * Told of every change of a graph's selection.
 */
public interface IGraphSelectionListener extends EventListener {

    void valueChanged(UlcGraphSelectionEvent event);
}
