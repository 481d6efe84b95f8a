package com.mg.framework.combomenu.application;

import com.ulcjava.base.application.ULCComponent;
import com.ulcjava.base.application.ULCMenu;

/**
 * A bar that shows one drop-down menu, like a combo box whose entries are menu items.
 */
public class ULCComboMenuBar extends ULCComponent {
    private final ULCMenu menu = new ULCMenu(null);

    public ULCMenu getMenu() {
        return menu;
    }
}
