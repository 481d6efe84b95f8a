package com.mg.framework.api.ui;

/**
 * A widget that shows what a controller adapter gives it, such as a table or a tree.
 */
public interface ControllableWidget extends Widget {

    void setAdapter(Object adapter);

}
