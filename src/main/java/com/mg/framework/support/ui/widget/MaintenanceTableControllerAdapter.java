package com.mg.framework.support.ui.widget;

import com.mg.framework.api.ui.CustomActionDescriptor;

/**
 * Controller of a maintenance table: the actions of its popup menu and its custom actions.
 */
public interface MaintenanceTableControllerAdapter extends TableControllerAdapter {

    void add();

    void edit();

    void erase();

    void view();

    /**
     * @param deep true for a deep clone
     */
    void clone(boolean deep);

    void refresh();

    void setRestriction();

    void setup();

    void print();

    CustomActionDescriptor[] getCustomUserActions();

    /**
     * The service the custom actions run against.
     */
    Object getService();
}
