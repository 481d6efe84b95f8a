package com.mg.framework.support.ui.widget;

/**
 * Marks the controller of a plain tree widget.
 */
public interface TreeControllerAdapter {
}
