/*
 * Session for ULC: stopping terminates the ULC application context, and a session counts as
 * interactive only when called on the ULC thread.
 */
package com.mg.framework.support.ui.ulc;

import com.mg.framework.api.WorkingConnection;
import com.mg.framework.service.SessionImpl;
import com.ulcjava.base.application.ApplicationContext;
import com.ulcjava.base.application.UlcUtilities;

public class ULCSessionImpl extends SessionImpl {

    public ULCSessionImpl(WorkingConnection connection) {
        super(connection);
    }

    @Override
    public void stopApplication() {
        ApplicationContext.terminate();
    }
    
    @Override
    public boolean isInteractive() {
        return UlcUtilities.isUlcThread();
    }
}
