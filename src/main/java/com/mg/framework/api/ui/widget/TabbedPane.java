package com.mg.framework.api.ui.widget;

import com.mg.framework.api.ui.Container;
import com.mg.framework.api.ui.Widget;

/**
 * Widgets on tabs, one shown at a time.
 */
public interface TabbedPane extends Container {

    /**
     * The widget of the selected tab, or null.
     */
    Widget getSelectedComponent();

    void setSelectedComponent(Widget widget);

}
