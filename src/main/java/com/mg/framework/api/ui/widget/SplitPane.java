package com.mg.framework.api.ui.widget;

import com.mg.framework.api.ui.Container;

/**
 * Two widgets side by side or one above the other, with a movable divider.
 */
public interface SplitPane extends Container {

    /**
     * The divider's place in percent of the pane.
     */
    double getDividerLocation();

    void setDividerLocation(double dividerLocation);

}
