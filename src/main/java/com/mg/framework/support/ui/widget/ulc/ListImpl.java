/*
 * Single-selection list widget set up from a form XML element. doInit reads the useIndex flag,
 * fills the model with the localized item values and applies the initial selectedIndex. After
 * that, the editor value passes through doSetEditorValue and doGetEditorValue as an Integer
 * position or as the item itself, depending on useIndex.
 */
package com.mg.framework.support.ui.widget.ulc;

import com.mg.framework.support.ui.UIUtils;
import com.mg.framework.utils.MiscUtils;
import com.mg.framework.utils.XMLUtils;
import com.ulcjava.base.application.ULCList;
import com.ulcjava.base.application.ULCListSelectionModel;

import java.util.List;

import org.dom4j.Element;

/**
 * Single-selection list of the XML items. As in the combo box, the value is the selected
 * position (-1 when none) with useIndex, the default, and otherwise the selected item.
 */
public class ListImpl extends AbstractFieldEditor<ULCList> {
    private boolean useIndex = true;

    public ListImpl() {
        delegate = new ULCList();
        delegate.setSelectionMode(ULCListSelectionModel.SINGLE_SELECTION);
        isScrollable = true;
    }

    /**
     * The localized values of the jfd:items/jfd:item children, as in the combo box. An item
     * without a value throws IllegalArgumentException.
     */
    static String[] readItems(Element element) {
        // A missing jfd:items child yields an empty array, so the list stays empty.
        Element items = element.element(element.getQName("jfd:items"));
        if (items == null) {
            return new String[0];
        }
        List<Element> itemElements = MiscUtils.convertUncheckedList(Element.class, items.elements(items.getQName("jfd:item")));
        String[] result = new String[itemElements.size()];
        for (int i = 0; i < result.length; i++) {
            String item = itemElements.get(i).attributeValue("value");
            if (item == null) {
                throw new IllegalArgumentException("Items value is null");
            }
            // A value such as "%OkButton" becomes the Messages text of the key OkButton; other
            // values stay as written.
            result[i] = UIUtils.loadL10nText(item);
        }
        return result;
    }

    @Override
    protected void doInit(Element element) {
        // Both editor-value methods branch on this flag, so it is read first; when the attribute
        // is absent, index mode is kept.
        useIndex = XMLUtils.checkBoolean(element.attributeValue("useIndex"), true);
        for (String item : readItems(element)) {
            delegate.getModel().addElement(item);
        }
        // When selectedIndex is absent this is -1, meaning no selection; a non-numeric value
        // throws NumberFormatException.
        delegate.setSelectedIndex(Integer.parseInt(element.attributeValue("selectedIndex", "-1")));
    }

    @Override
    protected void doSetEditorValue(Object value) {
        if (useIndex) {
            // A null value clears the selection; any other value must be an Integer, or a
            // ClassCastException follows.
            delegate.setSelectedIndex(value == null ? -1 : ((Integer) value).intValue());
        } else {
            delegate.setSelectedIndex(delegate.getModel().indexOf(value));
        }
    }

    @Override
    protected Object doGetEditorValue() {
        // In index mode an empty selection reads back as Integer -1, not as null.
        return useIndex ? Integer.valueOf(delegate.getSelectedIndex()) : delegate.getSelectedValue();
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
