package com.mg.framework.api.ui;

import com.mg.framework.api.Logger;

/**
 * A form as its widgets see it: its controller, its handlers, its saved layout and its log.
 */
public interface View {

    FormController getController();

    /**
     * Calls the view's handler of that name with the arguments, e.g. a WidgetEvent.
     */
    void invokeHandler(String handlerName, Object[] args) throws Exception;

    /**
     * Copies the widgets' values into the controller.
     */
    void flushForm();

    /**
     * Copies the controller's values into the widgets.
     */
    void flushModel();

    /**
     * The user's saved layout of this view, or null when none is kept.
     */
    UIProfile getUIProfile();

    Logger getLogger();

    String getHelpTopic();

}
