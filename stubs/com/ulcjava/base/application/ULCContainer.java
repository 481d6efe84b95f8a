// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application;

import java.util.ArrayList;
import java.util.List;

/**
 * A component that holds child components in order.
 */
public class ULCContainer extends ULCComponent {

    private final List<ULCComponent> components = new ArrayList<ULCComponent>();

    /**
     * Adds the component last, taking it out of its former container.
     */
    public void add(ULCComponent component) {
        if (component.getParent() != null) {
            component.getParent().remove(component);
        }
        components.add(component);
        component.setParent(this);
    }

    public void remove(ULCComponent component) {
        if (components.remove(component)) {
            component.setParent(null);
        }
    }

    public void removeAll() {
        for (ULCComponent component : components) {
            component.setParent(null);
        }
        components.clear();
    }

    public ULCComponent[] getComponents() {
        return components.toArray(new ULCComponent[0]);
    }
}
