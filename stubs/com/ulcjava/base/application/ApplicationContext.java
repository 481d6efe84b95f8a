// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application;

import java.util.HashMap;
import java.util.Map;

/**
 * The running application: one attribute map and the thread that runs it. The host's part
 * calls {@link #start()} on that thread; {@link #terminate()} ends the application.
 */
public final class ApplicationContext {

    private static final Map<String, Object> ATTRIBUTES = new HashMap<String, Object>();
    private static Thread applicationThread;
    private static boolean terminated;

    private ApplicationContext() {
    }

    /**
     * Marks the current thread as the one that runs the application and opens the context again
     * if it was terminated.
     */
    public static synchronized void start() {
        applicationThread = Thread.currentThread();
        terminated = false;
    }

    /**
     * Ends the application: drops every attribute and forgets its thread.
     */
    public static synchronized void terminate() {
        ATTRIBUTES.clear();
        applicationThread = null;
        terminated = true;
    }

    public static synchronized boolean isTerminated() {
        return terminated;
    }

    public static synchronized Object getAttribute(String name) {
        return ATTRIBUTES.get(name);
    }

    public static synchronized void setAttribute(String name, Object value) {
        ATTRIBUTES.put(name, value);
    }

    public static synchronized void removeAttribute(String name) {
        ATTRIBUTES.remove(name);
    }

    static synchronized Thread getApplicationThread() {
        return applicationThread;
    }
}
