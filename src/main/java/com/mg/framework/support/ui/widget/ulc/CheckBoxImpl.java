/*
 * Wraps a ULC check box as a field editor. Read-only maps to the disabled state, and the edited
 * value is the Boolean selection state.
 */
package com.mg.framework.support.ui.widget.ulc;

import com.mg.framework.api.metadata.ui.FieldMetadata;
import com.mg.framework.api.ui.widget.CheckBox;
import com.mg.framework.support.ui.UIUtils;
import com.ulcjava.base.application.ULCCheckBox;

import org.dom4j.Element;

public class CheckBoxImpl extends AbstractButtonFieldEditor<ULCCheckBox> implements CheckBox {
    public CheckBoxImpl() {
        delegate = new ULCCheckBox();
    }

    protected boolean doGetReadOnly() {
        return !delegate.isEnabled();
    }

    protected void doSetReadOnly(boolean readOnly) {
        delegate.setEnabled(!readOnly);
    }

    /**
     * A null value shows as unchecked. Any non-null value must be a Boolean, or the cast throws
     * ClassCastException.
     */
    protected void doSetEditorValue(Object value) {
        if (value != null) {
            delegate.setSelected(((Boolean) value).booleanValue());
        } else {
            delegate.setSelected(false);
        }
    }

    protected Object doGetEditorValue() {
        return delegate.isSelected();
    }

    protected void doSetFieldMetadata(FieldMetadata metadata) {
        delegate.setText(metadata.getShortLabel());
    }

    protected void doInit(Element element) {
        super.doInit(element);
        // A text attribute on the element replaces the caption; without one, the current text is
        // kept. Either way the text goes through UIUtils.loadL10nText.
        delegate.setText(UIUtils.loadL10nText(element.attributeValue("text", delegate.getText())));
    }
}
