package com.mg.framework.api.ui;

import org.dom4j.Element;

/**
 * A widget that lays out other widgets. Children are added between startContainer and
 * endContainer.
 */
public interface Container extends Widget {

    void startContainer();

    /**
     * @param widgetLabel the label of the widget, or null
     * @param element the child's form XML element
     */
    void add(Widget widget, Widget widgetLabel, Element element);

    void endContainer();

}
