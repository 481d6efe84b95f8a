/*
 * Binds a session to each thread through a ThreadLocal on one shared instance, so code on a thread
 * reads back the session set earlier on that same thread.
 */
package com.mg.framework.service;

import com.mg.framework.api.Session;

/**
 * Binds a session to the current thread.
 */
public final class SessionControlImpl {

    private static final SessionControlImpl SINGLETON = new SessionControlImpl();

    private final ThreadLocal<Session> currentSession = new ThreadLocal<Session>();

    private SessionControlImpl() {
    }

    public static SessionControlImpl getSingleton() {
        return SINGLETON;
    }

    /**
     * A null session unbinds the current thread.
     */
    public void setCurrentSession(Session session) {
        if (session == null) {
            // Removing the entry, rather than storing null, leaves the thread holding no session
            // value at all.
            currentSession.remove();
        } else {
            currentSession.set(session);
        }
    }

    public Session getCurrentSession() {
        return currentSession.get();
    }
}
