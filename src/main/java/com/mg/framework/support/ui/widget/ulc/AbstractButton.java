/*
 * Base for framework buttons backed by a ULC button delegate, configured from an XML element.
 * doInit reads the text, actionListener, actionCommand and icon attributes. When an action name is
 * present, a button click runs the view handler of that name, passing a WidgetEvent that carries
 * the delegate's action command.
 */
package com.mg.framework.support.ui.widget.ulc;

import com.mg.framework.api.ui.WidgetEvent;
import com.mg.framework.api.ui.widget.Button;
import com.mg.framework.support.ui.UIUtils;
import com.mg.framework.support.ui.ulc.ULCUtils;
import com.ulcjava.base.application.ULCAbstractButton;
import com.ulcjava.base.application.event.ActionEvent;
import com.ulcjava.base.application.event.IActionListener;
import com.ulcjava.base.application.util.ULCIcon;

import org.dom4j.Element;

public class AbstractButton<T extends ULCAbstractButton> extends AbstractWidget<T>
        implements Button {
    private String actionName;

    private String actionCommand;

    private String text;

    private String icon;

    /**
     * Errors thrown by the handler are passed to UIUtils.handleException, so they never reach
     * ULC's event dispatch.
     */
    protected void invokeHandler() {
        try {
            view.invokeHandler(actionName, new Object[] { new WidgetEvent(this, delegate.getActionCommand()) });
        }
        catch (Throwable e) {
            UIUtils.handleException(e);
        }
    }

    protected String getActionName() {
        return actionName;
    }

    /**
     * Loads the icon on every call from the stored icon attribute, and returns null when none was
     * given.
     */
    protected ULCIcon getIcon() {
        if (icon != null) {
            return ULCUtils.loadIcon(icon);
        }

        return null;
    }

    @Override
    protected void doInit(Element element) {
        String str = element.attributeValue("text");

        // The text attribute is treated as a localisation key and resolved through
        // UIUtils.loadL10nText before it is shown.
        if (str != null) {
            setText(UIUtils.loadL10nText(str));
        }

        actionName = element.attributeValue("actionListener");
        actionCommand = element.attributeValue("actionCommand");
        icon = element.attributeValue("icon");

        // A listener is added only when the attribute exists, so a button without actionListener
        // triggers no handler.
        if (actionName != null) {
            delegate.addActionListener(new IActionListener() {
                public void actionPerformed(ActionEvent actionEvent) {
                    invokeHandler();
                }
            });
        }

        if (actionCommand != null) {
            delegate.setActionCommand(actionCommand);
        }

        // Called unconditionally, so a missing icon attribute sets a null icon on the delegate.
        delegate.setIcon(getIcon());
    }

    /**
     * Keeps a copy of the text so getText returns the value set here, not one read back from the
     * delegate.
     */
    public void setText(String text) {
        this.text = text;
        delegate.setText(text);
    }

    public String getText() {
        return text;
    }
}
