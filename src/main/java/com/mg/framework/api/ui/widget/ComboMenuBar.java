package com.mg.framework.api.ui.widget;

import com.mg.framework.api.ui.Widget;

/**
 * A button that opens a menu.
 */
public interface ComboMenuBar extends Widget {

    /**
     * The direct item of the menu whose name is the id, or null.
     */
    MenuItem getMenuItem(String id);

    void setEnabled(boolean enabled);

    void setText(String text);

}
