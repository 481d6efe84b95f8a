package com.mg.framework.api.ui;

/**
 * Hears an alert close.
 */
public interface AlertListener {

    /**
     * @param buttonLabel the label of the button that closed the alert
     */
    void alertClosing(String buttonLabel);

}
