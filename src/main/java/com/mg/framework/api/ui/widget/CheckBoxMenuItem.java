package com.mg.framework.api.ui.widget;

/**
 * A menu item with a check mark.
 */
public interface CheckBoxMenuItem extends MenuItem {

    boolean isSelected();

    /**
     * Changes the state as a click would, so the item's listeners hear it.
     */
    void setSelected(boolean selected);

}
