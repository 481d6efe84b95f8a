// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabs with titles; the first tab added is selected until another is.
 */
public class ULCTabbedPane extends ULCContainer {

    private int tabPlacement = 1;
    private final List<String> titles = new ArrayList<String>();
    private ULCComponent selectedComponent;

    public void setTabPlacement(int tabPlacement) {
        this.tabPlacement = tabPlacement;
    }

    public void addTab(String title, ULCComponent component) {
        add(component);
        titles.add(title);
        if (selectedComponent == null) {
            selectedComponent = component;
        }
    }

    public ULCComponent getSelectedComponent() {
        return selectedComponent;
    }

    public void setSelectedComponent(ULCComponent component) {
        selectedComponent = component;
    }
}
