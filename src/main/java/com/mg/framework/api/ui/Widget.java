package com.mg.framework.api.ui;

import org.dom4j.Element;

/**
 * A named element of a form, shown by a component of the user interface (the delegate).
 */
public interface Widget {

    String getName();

    Object getDelegate();

    /**
     * Configures the widget from its form XML element.
     */
    void init(Element element);

    void setReadOnly(boolean readOnly);

    boolean isReadOnly();

    /**
     * True when the widget wants a whole row of a form.
     */
    boolean isLong();

    void dispose();

}
