/*
 * Menu-bar widget holding one ULC menu whose title and items are built from an XML element, with
 * lookup of items by component name.
 */
package com.mg.framework.support.ui.widget.ulc;

import com.mg.framework.api.ui.widget.ComboMenuBar;
import com.mg.framework.api.ui.widget.MenuItem;
import com.mg.framework.combomenu.application.ULCComboMenuBar;
import com.mg.framework.support.ui.UIUtils;
import com.mg.framework.support.ui.ulc.ULCUtils;
import com.ulcjava.base.application.ULCComponent;

import org.dom4j.Element;

public class ComboMenuBarImpl extends AbstractWidget<ULCComboMenuBar> implements
        ComboMenuBar {

    public ComboMenuBarImpl() {
        delegate = new ULCComboMenuBar();
        delegate.getMenu().setText("test");
    }

    @Override
    protected void doInit(Element element) {
        // The title comes from the text attribute through localization and replaces the text set
        // in the constructor. ULCUtils.handleMenuItem then fills the menu from the element, in the
        // context of the owning view.
        delegate.getMenu().setText(UIUtils.loadL10nText(element
                .attributeValue("text")));
        ULCUtils.handleMenuItem(this.view, delegate.getMenu(), element);
    }

    public MenuItem getMenuItem(String id) {
        if (id == null) {
            throw new IllegalArgumentException("id is null");
        }
        // Linear search over the menu's direct components by name. The first match is wrapped
        // through ULCUtils.createMenuItemImpl, and no match yields null.
        for (ULCComponent item : delegate.getMenu().getMenuComponents()) {
            if (id.equals(item.getName())) {
                return ULCUtils.createMenuItemImpl(item);
            }
        }
        return null;
    }

    public void setEnabled(boolean enabled) {
        delegate.getMenu().setEnabled(enabled);
    }

    public void setText(String s) {
        delegate.getMenu().setText(s);
    }
}
