package com.mg.framework.support.ui.widget.ulc;

import com.mg.framework.api.ui.Widget;
import com.mg.framework.support.ui.ulc.ULCUtils;
import com.mg.framework.utils.XMLUtils;
import com.ulcjava.base.application.ULCBoxPane;
import com.ulcjava.base.application.ULCComponent;

import org.dom4j.Element;

/**
 * Box pane that lines its children up in one row or one column.
 */
public class BoxPaneImpl extends AbstractContainer<ULCBoxPane> {

    public BoxPaneImpl() {
        delegate = new ULCBoxPane(false);
    }

    private void addComponent(String alignment, ULCComponent component) {
        if (alignment == null) {
            delegate.add(component);
        } else {
            delegate.add(alignment, component);
        }
    }

    @Override
    protected void doInit(Element element) {
        // As in the radio button group: vertical wins over orientation, which defaults to "hor".
        String vertical = element.attributeValue("vertical");
        if (vertical != null) {
            ULCUtils.setBoxPaneOrientation(delegate, XMLUtils.checkBoolean(vertical, false));
        } else {
            ULCUtils.setBoxPaneOrientation(delegate, element.attributeValue("orientation", "hor"));
        }
    }

    /**
     * The label, if any, goes just before its widget. The child's optional alignment attribute
     * (for example "expand_top") applies to both.
     */
    @Override
    protected void doAdd(Widget widget, Widget widgetLabel, Element element) {
        String alignment = (String) ULCUtils.convertAttributeToULCConstant(element.attributeValue("alignment"));
        if (widgetLabel != null) {
            addComponent(alignment, (ULCComponent) widgetLabel.getDelegate());
        }
        addComponent(alignment, (ULCComponent) widget.getDelegate());
    }
}
