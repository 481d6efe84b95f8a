package com.mg.framework.support.ui.widget.ulc;

import com.ulcjava.base.application.ULCButton;

/**
 * Push button. Its text shows on the ULC button; a click calls the view handler named by the
 * actionListener attribute.
 */
public class ButtonImpl extends AbstractButton<ULCButton> {

    public ButtonImpl() {
        delegate = new ULCButton();
    }

    @Override
    protected void doSetReadOnly(boolean readOnly) {
        delegate.setEnabled(!readOnly);
    }

    @Override
    protected boolean doGetReadOnly() {
        return !delegate.isEnabled();
    }
}
