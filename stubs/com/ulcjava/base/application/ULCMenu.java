// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu: its items and separators in order.
 */
public class ULCMenu extends ULCMenuItem {

    private final List<ULCComponent> menuComponents = new ArrayList<ULCComponent>();

    public ULCMenu(String text) {
        super(text);
    }

    public void add(ULCMenuItem item) {
        menuComponents.add(item);
    }

    public void addSeparator() {
        menuComponents.add(new ULCSeparator());
    }

    public ULCComponent[] getMenuComponents() {
        return menuComponents.toArray(new ULCComponent[0]);
    }

    public int getMenuComponentCount() {
        return menuComponents.size();
    }
}
