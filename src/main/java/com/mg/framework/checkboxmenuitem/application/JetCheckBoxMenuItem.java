package com.mg.framework.checkboxmenuitem.application;

import com.ulcjava.base.application.ULCCheckBoxMenuItem;

/**
 * The check box menu item of the framework's menus.
 */
public class JetCheckBoxMenuItem extends ULCCheckBoxMenuItem {

    public JetCheckBoxMenuItem(String text) {
        super(text);
    }
}
