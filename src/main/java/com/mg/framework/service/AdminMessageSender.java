package com.mg.framework.service;

import java.util.Observable;

/**
 * Broadcasts administrator messages to the registered queue handlers of the HTTP sessions.
 */
@SuppressWarnings("deprecation")
public final class AdminMessageSender extends Observable {

    private static final AdminMessageSender INSTANCE = new AdminMessageSender();

    private AdminMessageSender() {
    }

    public static AdminMessageSender getInstance() {
        return INSTANCE;
    }

    /**
     * Sends the message to the HTTP session with the given id, or to every session for a null id.
     */
    public void sendMessage(String httpSessionId, String message) {
        setChanged();
        notifyObservers(new AdminMessage(httpSessionId, message));
    }

    /**
     * A message and the id of the HTTP session it is meant for (null for all).
     */
    static class AdminMessage {
        private final String httpSessionId;

        private final String text;

        AdminMessage(String httpSessionId, String text) {
            this.httpSessionId = httpSessionId;
            this.text = text;
        }

        public String getHttpSessionId() {
            return httpSessionId;
        }

        public String getText() {
            return text;
        }
    }
}
