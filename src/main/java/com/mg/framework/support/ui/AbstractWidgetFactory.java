package com.mg.framework.support.ui;

import com.mg.framework.api.ui.Alert;
import com.mg.framework.api.ui.ShowExceptionDialog;
import com.mg.framework.api.ui.View;
import com.mg.framework.api.ui.Widget;

import org.dom4j.Element;

/**
 * Base of the widget factories. The host sets the running factory with setInstance; UIUtils shows
 * alerts and exception dialogs through it.
 */
public abstract class AbstractWidgetFactory {

    private static volatile AbstractWidgetFactory instance;

    public static AbstractWidgetFactory getInstance() {
        return instance;
    }

    public static void setInstance(AbstractWidgetFactory factory) {
        instance = factory;
    }

    /**
     * Creates the widget for a form XML element type, such as "jfd:label".
     */
    public abstract Widget doCreateWidget(String type, String name, Element element, View view);

    protected abstract Alert doCreateAlert();

    protected abstract ShowExceptionDialog doCreateExceptionDialog();
}
