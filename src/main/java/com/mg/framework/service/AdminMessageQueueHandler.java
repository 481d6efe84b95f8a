package com.mg.framework.service;

import java.util.Observable;
import java.util.Observer;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Queues the administrator messages meant for one HTTP session. It registers itself with
 * AdminMessageSender when created.
 */
@SuppressWarnings("deprecation")
public class AdminMessageQueueHandler implements Observer {

    private final String httpSessionId;

    private final Queue<String> messages = new ConcurrentLinkedQueue<String>();

    public AdminMessageQueueHandler(String httpSessionId) {
        this.httpSessionId = httpSessionId;
        AdminMessageSender.getInstance().addObserver(this);
    }

    @Override
    public void update(Observable sender, Object arg) {
        AdminMessageSender.AdminMessage message = (AdminMessageSender.AdminMessage) arg;
        if (message.getHttpSessionId() == null || message.getHttpSessionId().equals(httpSessionId)) {
            messages.add(message.getText());
        }
    }

    /**
     * Takes the oldest pending message, or returns null when there is none.
     */
    public String getMessage() {
        return messages.poll();
    }
}
