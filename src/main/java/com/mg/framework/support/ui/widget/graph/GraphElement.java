package com.mg.framework.support.ui.widget.graph;

/**
 * Base of the elements of a controller's graph; each has a label.
 */
public abstract class GraphElement {

    private final String label;

    protected GraphElement(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
