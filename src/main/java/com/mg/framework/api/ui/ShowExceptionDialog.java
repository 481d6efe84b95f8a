package com.mg.framework.api.ui;

/**
 * Shows an error to the user, with optional details.
 */
public interface ShowExceptionDialog {

    /**
     * A null or empty detail message means there are no details to show.
     */
    void show(String title, String message, String detailMessage);

}
