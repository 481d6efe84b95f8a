package com.mg.framework.service;

import com.mg.framework.support.ui.CustomActionExecutionContextImpl;

/**
 * Runs the custom user actions of tables and trees.
 */
public interface CustomActionManager {

    void executeAction(CustomActionExecutionContextImpl context);
}
