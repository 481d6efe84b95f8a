package com.mg.framework.api.ui.widget;

/**
 * A menu, itself an item of its parent menu.
 */
public interface Menu extends MenuItem {

    /**
     * The direct item whose name is the id, or null.
     */
    MenuItem getMenuItem(String id);

}
