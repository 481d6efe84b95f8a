/*
 * Base for framework containers backed by a ULC container: the public startContainer, endContainer
 * and add calls each forward to a protected hook that does nothing here, so subclasses override
 * only the hooks they need.
 */
package com.mg.framework.support.ui.widget.ulc;

import com.mg.framework.api.ui.Container;
import com.mg.framework.api.ui.Widget;
import com.ulcjava.base.application.ULCContainer;

import org.dom4j.Element;

public abstract class AbstractContainer<T extends ULCContainer> extends AbstractWidget<T>
        implements Container {

    /**
     * Receives the child widget, its label widget and the XML element describing it.
     */
    protected void doAdd(Widget widget, Widget widgetLabel, Element element) {
        // Do nothing
    }

    protected void doStartContainer() {
        // Do nothing
    }

    protected void doEndContainer() {
        // Do nothing
    }

    public void startContainer() {
        doStartContainer();
    }

    public void endContainer() {
        doEndContainer();
    }

    public void add(Widget widget, Widget widgetLabel, Element element) {
        doAdd(widget, widgetLabel, element);
    }

}
