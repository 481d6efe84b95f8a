package com.mg.framework.ulcjgraphcomponent.application;

/**
 * An edge between the ports of two cells. Its ends are set by the model from a connection set.
 */
public class ULCEdge extends ULCGraphCell {
    private ULCPort source;
    private ULCPort target;

    public ULCEdge(String label) {
        super(label);
    }

    public ULCPort getSource() {
        return source;
    }

    public ULCPort getTarget() {
        return target;
    }

    /**
     * Attaches one end of the edge to the port (null detaches it), keeping the port's edge list in
     * step.
     */
    void connect(ULCPort port, boolean isSource) {
        ULCPort old = isSource ? source : target;
        if (old != null && old != (isSource ? target : source)) {
            old.removeEdge(this);
        }
        if (isSource) {
            source = port;
        } else {
            target = port;
        }
        if (port != null) {
            port.addEdge(this);
        }
    }
}
