package com.mg.framework.ulcjgraphcomponent.application.event;

import com.mg.framework.ulcjgraphcomponent.application.IGraphCell;

import java.util.EventObject;

/**
 * A change of a graph's selection: the cells whose state changed, and for each whether it is now
 * selected.
 */
public class UlcGraphSelectionEvent extends EventObject {
    private final IGraphCell[] roots;
    private final boolean[] areNewRoots;

    public UlcGraphSelectionEvent(Object source, IGraphCell[] roots, boolean[] areNewRoots) {
        super(source);
        this.roots = roots;
        this.areNewRoots = areNewRoots;
    }

    public IGraphCell[] getRoots() {
        return roots;
    }

    public boolean[] getAreNewRoots() {
        return areNewRoots;
    }
}
