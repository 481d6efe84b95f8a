/*
 * Adapts an existing ULC check-box menu item to the framework CheckBoxMenuItem, where read-only
 * means disabled.
 */
package com.mg.framework.support.ui.widget.ulc;

import com.mg.framework.api.ui.widget.CheckBoxMenuItem;
import com.ulcjava.base.application.ULCCheckBoxMenuItem;

public class CheckBoxMenuItemImpl extends
        AbstractWidget<ULCCheckBoxMenuItem> implements CheckBoxMenuItem {
    public CheckBoxMenuItemImpl(ULCCheckBoxMenuItem item) {
        delegate = item;
    }

    public boolean isSelected() {
        return delegate.isSelected();
    }

    public void setSelected(boolean selected) {
        // State changes only through doClick, and only when it differs, so a change takes the same
        // path as a user click; passing the current state does nothing.
        if (delegate.isSelected() != selected) {
            delegate.doClick();
        }
    }

    protected void doSetReadOnly(boolean readOnly) {
        delegate.setEnabled(!readOnly);
    }
}
