package com.mg.framework.service;

import com.mg.framework.api.Session;
import com.mg.framework.api.WorkingConnection;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A user session over a working connection, with a map of named attributes.
 */
public class SessionImpl implements Session {

    private final WorkingConnection workingConnection;

    private final Map<String, Object> attributes = new ConcurrentHashMap<String, Object>();

    public SessionImpl(WorkingConnection workingConnection) {
        this.workingConnection = workingConnection;
    }

    @Override
    public WorkingConnection getWorkingConnection() {
        return workingConnection;
    }

    @Override
    public Object getAttribute(String name) {
        return attributes.get(name);
    }

    /**
     * A null value removes the attribute.
     */
    @Override
    public void setAttribute(String name, Object value) {
        if (value == null) {
            attributes.remove(name);
        } else {
            attributes.put(name, value);
        }
    }

    /**
     * A plain session has no user interface, so it is not interactive.
     */
    @Override
    public boolean isInteractive() {
        return false;
    }

    /**
     * A plain session runs no application, so there is nothing to stop.
     */
    @Override
    public void stopApplication() {
    }
}
