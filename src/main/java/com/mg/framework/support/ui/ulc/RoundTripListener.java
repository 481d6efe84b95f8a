/*
 * Provides the common wrapper for round-trip listeners. Each round trip binds the user session
 * stored in the application context to the current thread before the subclass start hook runs. It
 * unbinds the session after the end hook. Exceptions from either hook are logged and not
 * propagated, so the session is still cleared when the end hook fails.
 */
package com.mg.framework.support.ui.ulc;

import com.mg.framework.api.Logger;
import com.mg.framework.api.Session;
import com.mg.framework.service.SessionControlImpl;
import com.mg.framework.utils.ServerUtils;
import com.ulcjava.base.application.event.IRoundTripListener;
import com.ulcjava.base.application.event.RoundTripEvent;

/**
 * Base class for any RoundTripListeners.
 */
public abstract class RoundTripListener implements IRoundTripListener {

    /**
     * Transient, so it is null after deserialization; getLogger creates it again when needed.
     */
    protected transient Logger logger = ServerUtils.getLogger(this.getClass());

    private Logger getLogger() {
        if (logger == null) {
            logger = ServerUtils.getLogger(this.getClass());
        }
        return logger;
    }

    protected abstract void doRoundTripDidStart(RoundTripEvent event) throws Exception;

    protected abstract void doRoundTripWillEnd(RoundTripEvent event) throws Exception;

    /**
     * {@inheritDoc}
     */
    @Override
    public void roundTripDidStart(RoundTripEvent event) {
        // The session is bound before the hook so that code run by doRoundTripDidStart can reach
        // the current session.
        SessionControlImpl.getSingleton().setCurrentSession((Session) ULCUtils.getApplicationContextValue("USER_SESSION"));
        try {
            doRoundTripDidStart(event);
        } catch (Exception e) {
            getLogger().error(e);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void roundTripWillEnd(RoundTripEvent event) {
        try {
            doRoundTripWillEnd(event);
        } catch (Exception e) {
            getLogger().error(e);
        }
        // Runs even when the end hook threw, because its exception was already caught and logged.
        SessionControlImpl.getSingleton().setCurrentSession(null);
    }
}
