/*
 * Base field editor for a ULC combo box that is created in the constructor. The Delete key is
 * bound to clear the selection. doInit reads the actionListener attribute and, if it is non-empty,
 * attaches a listener that calls the named view handler. Read-only state is mapped onto the
 * delegate's enabled flag.
 */
package com.mg.framework.support.ui.widget.ulc;

import com.mg.framework.api.ui.WidgetEvent;
import com.mg.framework.support.ui.UIUtils;
import com.mg.framework.utils.StringUtils;
import com.ulcjava.base.application.ULCComboBox;
import com.ulcjava.base.application.event.ActionEvent;
import com.ulcjava.base.application.event.IActionListener;
import com.ulcjava.base.application.util.KeyStroke;

import java.awt.event.KeyEvent;

import javax.swing.JComponent;

import org.dom4j.Element;

@SuppressWarnings("serial")
public abstract class AbstractComboBox extends AbstractFieldEditor<ULCComboBox> {
    protected boolean useIndex = true;
    protected String actionName;
    /**
     * Stays null unless doInit finds a non-empty action name.
     */
    protected IActionListener actionListener = null;

    public AbstractComboBox() {
        delegate = new ULCComboBox();
        // the Delete key clears the selection
        delegate.registerKeyboardAction(new IActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // An index of -1 means no item is selected.
                delegate.setSelectedIndex(-1);
            }
        }, KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    }

    @Override
    protected void doInit(Element element) {
        actionName = element.attributeValue("actionListener");

        // Unlike the button bases, an empty string is treated the same as a missing attribute.
        if (!StringUtils.stringNullOrEmpty(actionName)) {
            actionListener = new IActionListener() {
                @Override
                public void actionPerformed(ActionEvent event) {
                    invokeHandler();
                }
            };
        }

        if (actionListener != null) {
            delegate.addActionListener(actionListener);
        }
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
    protected void doSetReadOnly(boolean isReadOnly){
        // Read-only is shown by disabling the combo box, so doGetReadOnly reports any disabled
        // state as read-only.
        delegate.setEnabled(!isReadOnly);
    }

    @Override
    protected boolean doGetReadOnly(){
        return !delegate.isEnabled();
    }
}
