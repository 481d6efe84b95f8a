/*
 * Adapts a single ULC menu item to the framework MenuItem interface, where read-only means
 * disabled.
 */
package com.mg.framework.support.ui.widget.ulc;

import com.mg.framework.api.ui.widget.MenuItem;
import com.ulcjava.base.application.ULCMenuItem;

/**
 * Implementation of <code>MenuItem</code> interface on ULC platform.
 *
 * @see MenuItem
 *
 */
public class MenuItemImpl extends AbstractWidget<ULCMenuItem> implements MenuItem {

    public MenuItemImpl(ULCMenuItem menuItem) {
        delegate = menuItem;
    }

    @Override
    protected void doSetReadOnly(boolean readOnly) {
        delegate.setEnabled(!readOnly);
    }
}
