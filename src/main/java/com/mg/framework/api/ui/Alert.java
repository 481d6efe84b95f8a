package com.mg.framework.api.ui;

/**
 * A message window with up to three buttons. Its listener hears which button closed it.
 */
public interface Alert {

    enum MessageType {
        ERROR_MESSAGE,
        INFORMATION_MESSAGE,
        QUESTION_MESSAGE,
        WARNING_MESSAGE
    }

    /**
     * A null button label means no such button; an empty title gives the type's standard title.
     */
    void show(MessageType type, String title, String message, String firstButtonLabel,
            String secondButtonLabel, String thirdButtonLabel);

    void addAlertListener(AlertListener listener);

    void removeAlertListener(AlertListener listener);

}
