package com.mg.framework.api.ui.widget;

import com.mg.framework.api.ui.Widget;

/**
 * A context menu.
 */
public interface PopupMenu extends Widget {

    /**
     * The direct item whose name is the id, or null.
     */
    MenuItem getMenuItem(String id);

}
