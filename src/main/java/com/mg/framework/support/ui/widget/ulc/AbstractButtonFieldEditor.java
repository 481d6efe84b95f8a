/*
 * Field editor base for ULC buttons: doInit reads the actionListener attribute and, when present,
 * clicks call the view handler of that name with a WidgetEvent for this editor.
 */
package com.mg.framework.support.ui.widget.ulc;

import com.mg.framework.api.ui.WidgetEvent;
import com.mg.framework.support.ui.UIUtils;
import com.ulcjava.base.application.ULCAbstractButton;
import com.ulcjava.base.application.event.ActionEvent;
import com.ulcjava.base.application.event.serializable.IActionListener;

import org.dom4j.Element;

public class AbstractButtonFieldEditor<T extends ULCAbstractButton> extends
        AbstractFieldEditor<T> {
    private String actionName;

    /**
     * Unlike AbstractButton, the event carries no action command; failures go to
     * UIUtils.handleException.
     */
    protected void invokeHandler() {
        try {
            view.invokeHandler(actionName, new Object[] { new WidgetEvent(this) });
        }
        catch (Throwable e) {
            UIUtils.handleException(e);
        }
    }

    protected String getActionName() {
        return actionName;
    }

    @Override
    protected void doInit(Element element) {
        actionName = element.attributeValue("actionListener");

        // Without the attribute no listener is added and clicks run no handler.
        if (actionName != null) {
            delegate.addActionListener(new IActionListener() {
                public void actionPerformed(ActionEvent actionEvent) {
                    invokeHandler();
                }
            });
        }
    }
}
