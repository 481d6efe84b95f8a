// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * A pane that keeps each child with a copy of the constraints it was added with.
 */
public class ULCGridBagLayoutPane extends ULCContainer {

    private final Map<ULCComponent, GridBagConstraints> constraints = new IdentityHashMap<ULCComponent, GridBagConstraints>();

    public void add(ULCComponent component, GridBagConstraints gridBagConstraints) {
        add(component);
        constraints.put(component, gridBagConstraints.copy());
    }
}
