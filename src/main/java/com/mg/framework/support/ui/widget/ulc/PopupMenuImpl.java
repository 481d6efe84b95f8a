/*
 * Adapts an existing ULC popup menu to the framework PopupMenu interface and finds its items by
 * component name.
 */
package com.mg.framework.support.ui.widget.ulc;

import com.mg.framework.api.ui.widget.MenuItem;
import com.mg.framework.api.ui.widget.PopupMenu;
import com.mg.framework.support.ui.ulc.ULCUtils;
import com.ulcjava.base.application.ULCComponent;
import com.ulcjava.base.application.ULCPopupMenu;

/**
 * Implementation of <code>PopupMenu</code> interface on ULC platform.
 *
 * @see PopupMenu
 *
 */
public class PopupMenuImpl extends AbstractWidget<ULCPopupMenu> implements PopupMenu {

    public PopupMenuImpl(ULCPopupMenu menu) {
        delegate = menu;
    }

    /**
     * Scans the popup's components in order, wraps the first one whose name equals id through
     * ULCUtils, and returns null when none matches. A null id is rejected.
     */
    public MenuItem getMenuItem(String id) {
        if (id == null) {
            throw new IllegalArgumentException("id is null");
        }
        for (ULCComponent item : delegate.getComponents()) {
            if (id.equals(item.getName())) {
                return ULCUtils.createMenuItemImpl(item);
            }
        }
        return null;
    }
}
