package com.mg.framework.ulcjgraphcomponent.application;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A graph cell with a label, its attributes and its ports. Vertices are plain graph cells; edges
 * and ports extend it.
 */
public class ULCGraphCell implements IGraphCell {
    private final String label;
    private final ULCAttributeMap attributes = new ULCAttributeMap();
    private final List<ULCPort> ports = new ArrayList<ULCPort>();

    public ULCGraphCell(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public ULCAttributeMap getAttributes() {
        return attributes;
    }

    /**
     * Adds the port to this cell and makes this cell its parent.
     */
    public void addPort(ULCPort port) {
        ports.add(port);
        port.setParent(this);
    }

    public List<ULCPort> getPorts() {
        return Collections.unmodifiableList(ports);
    }
}
