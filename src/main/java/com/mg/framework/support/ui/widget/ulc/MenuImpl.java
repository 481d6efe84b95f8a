/*
 * Adapts an existing ULC menu to the framework Menu interface; read-only maps to disabled, and
 * items are looked up by component name.
 */
package com.mg.framework.support.ui.widget.ulc;

import com.mg.framework.api.ui.widget.Menu;
import com.mg.framework.api.ui.widget.MenuItem;
import com.mg.framework.support.ui.ulc.ULCUtils;
import com.ulcjava.base.application.ULCComponent;
import com.ulcjava.base.application.ULCMenu;

/**
 * Implementation of <code>Menu</code> interface on ULC platform.
 *
 * @see Menu
 *
 */
public class MenuImpl extends AbstractWidget<ULCMenu> implements Menu {

    public MenuImpl(ULCMenu menu) {
        delegate = menu;
    }

    @Override
    protected void doSetReadOnly(boolean readOnly) {
        delegate.setEnabled(!readOnly);
    }

    /**
     * Searches the menu's components in order, wraps the first one whose name equals id through
     * ULCUtils, and returns null when none matches. A null id is rejected.
     */
    public MenuItem getMenuItem(String id) {
        if (id == null) {
            throw new IllegalArgumentException("id is null");
        }
        for (ULCComponent item : delegate.getMenuComponents()) {
            if (id.equals(item.getName())) {
                return ULCUtils.createMenuItemImpl(item);
            }
        }
        return null;
    }
}
