package com.mg.framework.ulcjgraphcomponent.application.event;

import com.mg.framework.ulcjgraphcomponent.application.IGraphCell;
import com.mg.framework.ulcjgraphcomponent.application.ULCAttributeMap;

import java.util.EventObject;
import java.util.Map;

/**
 * One change of a graph model: the cells inserted, the cells removed and the attributes changed by
 * an edit. Parts that the change does not have are null.
 */
public class UlcGraphModelEvent extends EventObject {
    private final IGraphCell[] insertedCells;
    private final IGraphCell[] removedCells;
    private final Map<IGraphCell, ULCAttributeMap> attributes;

    public UlcGraphModelEvent(Object source, IGraphCell[] insertedCells, IGraphCell[] removedCells,
            Map<IGraphCell, ULCAttributeMap> attributes) {
        super(source);
        this.insertedCells = insertedCells;
        this.removedCells = removedCells;
        this.attributes = attributes;
    }

    public IGraphCell[] getInsertedCells() {
        return insertedCells;
    }

    public IGraphCell[] getRemovedCells() {
        return removedCells;
    }

    /**
     * The attributes an edit put on each changed cell.
     */
    public Map<IGraphCell, ULCAttributeMap> getAttributes() {
        return attributes;
    }
}
