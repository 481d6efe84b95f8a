package com.mg.framework.api.ui;

/**
 * Hears how a custom action ended.
 */
public interface CustomActionListener {

    void aborted();

    /**
     * @param refreshNeeded true when the widget should reload its data
     */
    void completed(boolean refreshNeeded);

}
