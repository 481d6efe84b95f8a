package com.mg.framework.support.ui.widget.ulc;

import com.mg.framework.api.ui.Widget;
import com.ulcjava.base.application.ULCComponent;
import com.ulcjava.base.application.ULCScrollPane;

import org.dom4j.Element;

/**
 * Scroll pane around one child, which goes into the view port. A later child replaces it.
 */
public class ScrollPaneImpl extends AbstractContainer<ULCScrollPane> {

    public ScrollPaneImpl() {
        delegate = new ULCScrollPane();
    }

    @Override
    protected void doAdd(Widget widget, Widget widgetLabel, Element element) {
        delegate.setViewPortView((ULCComponent) widget.getDelegate());
    }
}
