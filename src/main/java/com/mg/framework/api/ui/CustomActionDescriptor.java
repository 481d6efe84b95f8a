package com.mg.framework.api.ui;

/**
 * Describes a user-defined action of a table or tree and how its popup menu item looks.
 */
public interface CustomActionDescriptor {

    /**
     * Identifies the action; used as the menu item's action command.
     */
    String getName();

    String getCaption();

    String getToolTip();

    /**
     * Class path resource of the icon, or null.
     */
    String getIcon();

    /**
     * Key stroke text such as "ctrl N", or null.
     */
    String getKeyStroke();

    /**
     * True when the action appears in the popup menu.
     */
    boolean isPopupMenu();

    boolean isSeparatorBefore();

    boolean isSeparatorAfter();

}
