/*
 * Base field editor that shows a group of ULC radio buttons inside a box pane. Subclasses call
 * initButtonGroup with the button count and then createRadioButton for each index. Each button
 * joins the same ULCButtonGroup, so only one can be selected. doInit reads the action name and the
 * layout orientation, and every button created after that calls the named view handler when
 * clicked.
 */
package com.mg.framework.support.ui.widget.ulc;

import com.mg.framework.api.ui.WidgetEvent;
import com.mg.framework.support.ui.UIUtils;
import com.mg.framework.support.ui.ulc.ULCUtils;
import com.mg.framework.utils.XMLUtils;
import com.ulcjava.base.application.ULCBoxPane;
import com.ulcjava.base.application.ULCButtonGroup;
import com.ulcjava.base.application.ULCRadioButton;
import com.ulcjava.base.application.event.ActionEvent;
import com.ulcjava.base.application.event.IActionListener;
import com.ulcjava.base.application.util.ULCIcon;

import org.dom4j.Element;

@SuppressWarnings("serial")
public abstract class AbstractRadioButtonGroup
        extends AbstractFieldEditor<ULCBoxPane> {
    /**
     * Indexed by the position passed to createRadioButton; its length is fixed by initButtonGroup.
     */
    protected ULCRadioButton[] buttons = null;

    protected ULCButtonGroup group = null;

    protected String actionName;

    public AbstractRadioButtonGroup() {
        delegate = new ULCBoxPane(true);
    }

    /**
     * initButtonGroup must run first: before it, buttons and group are null, and an index outside
     * 0 to length-1 throws.
     */
    protected void createRadioButton(int index, String text, ULCIcon icon) {
        ULCRadioButton button = new ULCRadioButton(text, icon);

        button.setGroup(group);

        // The action name is read when each button is created, so buttons created before doInit
        // get no listener.
        if (actionName != null) {
            button.addActionListener(new IActionListener() {
                public void actionPerformed(ActionEvent actionEvent) {
                    invokeHandler();
                }
            });
        }

        delegate.add(button);

        buttons[index] = button;
    }

    /**
     * Removes every component from the pane and replaces the array and group, so rebuilding never
     * mixes old and new buttons.
     */
    protected void initButtonGroup(int length) {
        delegate.removeAll();

        buttons = new ULCRadioButton[length];
        group = new ULCButtonGroup();
    }

    protected void invokeHandler() {
        try {
            view.invokeHandler(actionName, new Object[] { new WidgetEvent(this) });
        }
        catch (Throwable e) {
            UIUtils.handleException(e);
        }
    }

    @Override
    protected void doInit(Element element) {
        actionName = element.attributeValue("actionListener");

        String vertical = element.attributeValue("vertical");
        // A vertical attribute takes precedence, and a value that checkBoolean cannot read counts
        // as false, giving horizontal.
        if (vertical != null) {
        	ULCUtils.setBoxPaneOrientation(delegate, XMLUtils.checkBoolean(vertical, false));
        } else {
        	// Without vertical, the orientation attribute is used, and "hor" is the default.
        	ULCUtils.setBoxPaneOrientation(delegate, element.attributeValue("orientation", "hor"));
        }        
    }
}
