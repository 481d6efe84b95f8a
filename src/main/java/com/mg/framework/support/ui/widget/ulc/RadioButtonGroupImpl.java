package com.mg.framework.support.ui.widget.ulc;

import com.mg.framework.utils.XMLUtils;

import org.dom4j.Element;

/**
 * Radio button group with one button per item of the XML, read as in the combo box. With useIndex
 * (the default) the value is the selected position, -1 when none; otherwise it is the selected
 * item text.
 */
public class RadioButtonGroupImpl extends AbstractRadioButtonGroup {
    private boolean useIndex = true;

    private void select(int index) {
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setSelected(i == index);
        }
    }

    @Override
    protected void doInit(Element element) {
        super.doInit(element);
        useIndex = XMLUtils.checkBoolean(element.attributeValue("useIndex"), true);
        String[] items = ListImpl.readItems(element);
        initButtonGroup(items.length);
        for (int i = 0; i < items.length; i++) {
            createRadioButton(i, items[i], null);
        }
        select(Integer.parseInt(element.attributeValue("selectedIndex", "-1")));
    }

    @Override
    protected void doSetEditorValue(Object value) {
        int index = -1;
        if (useIndex) {
            if (value != null) {
                index = ((Integer) value).intValue();
            }
        } else {
            for (int i = 0; i < buttons.length; i++) {
                if (buttons[i].getText().equals(value)) {
                    index = i;
                }
            }
        }
        select(index);
    }

    @Override
    protected Object doGetEditorValue() {
        for (int i = 0; i < buttons.length; i++) {
            if (buttons[i].isSelected()) {
                return useIndex ? Integer.valueOf(i) : buttons[i].getText();
            }
        }
        return useIndex ? Integer.valueOf(-1) : null;
    }
}
