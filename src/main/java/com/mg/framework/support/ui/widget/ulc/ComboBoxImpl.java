/*
 * Combo box editor whose value is either the selected index or the selected item, depending on the
 * useIndex flag read from the XML element. Items come from jfd:item children or from setItems.
 * Programmatic changes detach the action listener so they are not reported like user selections.
 */
package com.mg.framework.support.ui.widget.ulc;

import com.mg.framework.api.ui.widget.ComboBox;
import com.mg.framework.support.ui.UIUtils;
import com.mg.framework.utils.MiscUtils;
import com.mg.framework.utils.XMLUtils;
import com.ulcjava.base.application.DefaultComboBoxModel;

import java.util.List;

import org.dom4j.Element;

public class ComboBoxImpl extends AbstractComboBox implements ComboBox {
    protected Object doGetEditorValue() {
        if (useIndex) {
            return delegate.getSelectedIndex();
        } else {
            return delegate.getSelectedItem();
        }
    }

    /**
     * The listener is removed before the change and re-added in finally, so it comes back even if
     * the cast or the selection throws.
     */
    protected void doSetEditorValue(Object value) {
        if (actionListener != null) {
            delegate.removeActionListener(actionListener);
        }
        try {
            if (useIndex) {
                // In index mode null means no selection (-1); any other value must be an Integer.
                delegate.setSelectedIndex(value == null ? -1 : ((Integer) value).intValue());
            } else {
                delegate.setSelectedItem(value);
            }
        } finally {
            if (actionListener != null) {
                delegate.addActionListener(actionListener);
            }
        }
    }

    protected void doInit(Element element) {
        super.doInit(element);
        // Index mode is the default when the attribute is absent.
        this.useIndex = XMLUtils.checkBoolean(element
                .attributeValue("useIndex"), true);
        Element items = element.element(element.getQName("jfd:items"));
        if (items != null) {
            List<Element> itemElements = MiscUtils.convertUncheckedList(
                    Element.class, items.elements(items
                            .getQName("jfd:item")));
            for (Element itemElement : itemElements) {
                String item = itemElement.attributeValue("value");
                if (item != null) {
                    delegate.addItem(UIUtils.loadL10nText(item));
                } else {
                    // Every item must carry a value attribute; one without it stops
                    // initialization.
                    throw new IllegalArgumentException("Items value is null");
                }
            }
        }
        // Without a selectedIndex attribute nothing is selected (-1); a non-numeric value throws
        // NumberFormatException.
        delegate.setSelectedIndex(Integer.parseInt(element.attributeValue(
                "selectedIndex", "-1")));
    }

    public void setItems(Object[] items) {
        if (actionListener != null) {
            delegate.removeActionListener(actionListener);
        }
        try {
            // The new model drops all old items and the selection is cleared, so callers set a
            // value afterwards if they need one.
            delegate.setModel(new DefaultComboBoxModel(items));
            delegate.setSelectedIndex(-1);
        } finally {
            if (actionListener != null) {
                delegate.addActionListener(actionListener);
            }
        }
    }
}
