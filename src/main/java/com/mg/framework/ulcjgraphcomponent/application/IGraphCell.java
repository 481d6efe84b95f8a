package com.mg.framework.ulcjgraphcomponent.application;

/**
 * A cell of a graph model: a vertex, an edge or a port. Cells are compared by identity.
 */
public interface IGraphCell {

    /**
     * The cell's own attributes (bounds, colours, line styles); never null.
     */
    ULCAttributeMap getAttributes();
}
