package com.mg.framework.api;

/**
 * A user's session over a working connection, with named attributes.
 */
public interface Session {

    WorkingConnection getWorkingConnection();

    Object getAttribute(String name);

    void setAttribute(String name, Object value);

    /**
     * True when a user works with the session through a user interface.
     */
    boolean isInteractive();

    /**
     * Ends the application that runs in this session.
     */
    void stopApplication();

}
